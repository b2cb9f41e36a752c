// Stand-in for the base mod's tc4revival.content.WandFocusItem.
package tc4revival.content;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

import tc4revival.aspect.Aspect;

public abstract class WandFocusItem extends Item {
    public enum Animation { WAVE, CHARGE }

    public WandFocusItem(Properties properties) { super(properties); }

    public abstract Map<Aspect, Integer> costs(ItemStack focus);
    public abstract void cast(ItemStack wand, Level level, Player player, InteractionHand hand, HitResult hit);
    public void usingTick(ItemStack wand, Player player, int count) {}
    public Animation animation(ItemStack focus) { return Animation.WAVE; }
    public boolean costPerTick(ItemStack focus) { return false; }
    public float meleeDamage(ItemStack focus) { return 0; }

    public void applyUpgrade(ItemStack focus, FocusUpgrade upgrade, int rank) {
        CompoundTag upgrades = focus.m_41784_().m_128469_("upgrades");
        upgrades.m_128405_(upgrade.id(), rank);
        focus.m_41784_().m_128365_("upgrades", upgrades);
    }

    public int rank(ItemStack focus, FocusUpgrade upgrade) { return focus.m_41782_() ? focus.m_41783_().m_128469_("upgrades").m_128451_(upgrade.id()) : 0; }

    public static void attach(ItemStack wand, ItemStack focus) { wand.m_41784_().m_128365_("focus", focus.m_41739_(new CompoundTag())); }

    public static ItemStack attached(ItemStack wand) {
        return wand.m_41782_() && wand.m_41783_().m_128441_("focus") ? ItemStack.m_41712_(wand.m_41783_().m_128469_("focus")) : ItemStack.f_41583_;
    }
}
