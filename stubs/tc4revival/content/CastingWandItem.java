// Stand-in for the base mod's tc4revival.content.CastingWandItem.
package tc4revival.content;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import tc4revival.aspect.Aspect;

public class CastingWandItem extends Item {
    public CastingWandItem(Properties properties) { super(properties); }

    public ItemStack create(WandParts.Rod rod, WandParts.Cap cap, boolean sceptre, boolean charged) {
        ItemStack wand = new ItemStack(this);
        CompoundTag tag = wand.m_41784_();
        tag.m_128359_("rod", rod.id());
        tag.m_128359_("cap", cap.id);
        tag.m_128379_("sceptre", sceptre);
        if (charged) for (Aspect a : Aspect.PRIMALS) addVis(wand, a, capacity(wand));
        return wand;
    }

    public WandParts.Rod rod(ItemStack wand) { return WandParts.Rod.ALL.getOrDefault(WandInventory.tag(wand).m_128461_("rod"), WandParts.Rod.GREATWOOD); }
    public int capacity(ItemStack wand) { return rod(wand).capacity() * (WandInventory.tag(wand).m_128471_("sceptre") ? 150 : 100); }
    public int vis(ItemStack wand, Aspect aspect) { return WandInventory.stored(wand, aspect); }

    public int addVis(ItemStack wand, Aspect aspect, int centivis) {
        int added = Math.max(0, Math.min(centivis, capacity(wand) - vis(wand, aspect)));
        wand.m_41784_().m_128405_(aspect.tag(), vis(wand, aspect) + added);
        return added;
    }

    public boolean consume(ItemStack wand, Map<Aspect, Integer> centivis, boolean doIt) { return WandInventory.draw(List.of(wand), centivis, doIt); }

    static WandFocusItem focus(ItemStack wand) { return WandFocusItem.attached(wand).m_41720_() instanceof WandFocusItem f ? f : null; }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        WandParts.Rod.Update update = rod(stack).update();
        if (!level.f_46443_ && entity instanceof Player player && update != null) update.update(stack, player);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack wand = player.m_21120_(hand);
        WandFocusItem focus = focus(wand);
        if (focus == null) return super.m_7203_(level, player, hand);
        focus.cast(wand, level, player, hand, null);
        if (focus.animation(WandFocusItem.attached(wand)) != WandFocusItem.Animation.CHARGE) return InteractionResultHolder.m_19090_(wand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(wand);
    }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int count) {
        WandFocusItem focus = focus(stack);
        if (focus != null && user instanceof Player player) focus.usingTick(stack, player, count);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> out = HashMultimap.create(super.getAttributeModifiers(slot, stack));
        WandFocusItem focus = focus(stack);
        float damage = focus == null ? 0 : focus.meleeDamage(WandFocusItem.attached(stack));
        if (slot == EquipmentSlot.MAINHAND && damage > 0) out.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Focus damage", damage, AttributeModifier.Operation.ADDITION));
        return out;
    }
}
