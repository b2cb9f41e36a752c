// Stand-in for the base mod's tc4revival.content.WandInventory (vis drawn from a worn amulet and carried wands).
package tc4revival.content;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.Aspect;
import top.theillusivec4.curios.api.CuriosApi;

public final class WandInventory {
    public static boolean consume(Player player, Map<Aspect, Integer> costs) { return consume(player, costs, true); }

    public static boolean consume(Player player, Map<Aspect, Integer> costs, boolean doIt) {
        List<ItemStack> sources = new ArrayList<>();
        CuriosApi.getCuriosInventory(player).resolve().flatMap(c -> c.getStacksHandler("necklace")).ifPresent(h -> {
            for (int i = 0; i < h.getStacks().getSlots(); i++)
                if (h.getStacks().getStackInSlot(i).m_41720_() instanceof VisAmuletItem) sources.add(h.getStacks().getStackInSlot(i));
        });
        for (int i = 0; i < player.m_150109_().m_6643_(); i++)
            if (player.m_150109_().m_8020_(i).m_41720_() instanceof CastingWandItem) sources.add(player.m_150109_().m_8020_(i));
        return draw(sources, costs, doIt);
    }

    static CompoundTag tag(ItemStack stack) { return stack.m_41782_() ? stack.m_41783_() : new CompoundTag(); }
    static int stored(ItemStack stack, Aspect aspect) { return tag(stack).m_128451_(aspect.tag()); }

    static boolean draw(List<ItemStack> sources, Map<Aspect, Integer> costs, boolean doIt) {
        for (var cost : costs.entrySet())
            if (sources.stream().mapToInt(s -> stored(s, cost.getKey())).sum() < cost.getValue()) return false;
        if (doIt) for (var cost : costs.entrySet()) {
            int need = cost.getValue();
            for (ItemStack s : sources) {
                int take = Math.min(need, stored(s, cost.getKey()));
                if (take > 0) s.m_41784_().m_128405_(cost.getKey().tag(), stored(s, cost.getKey()) - take);
                need -= take;
            }
        }
        return true;
    }
}
