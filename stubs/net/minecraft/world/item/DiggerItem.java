// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.DiggerItem: fast on the blocks of its mineable tag, harvests up to its tier.
package net.minecraft.world.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final float attackDamage; private final TagKey<Block> mineable;
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> mineable, Properties properties) {
        super(tier, properties); this.attackDamage = attackDamage + tier.m_6631_(); this.mineable = mineable;
    }
    public float m_8102_(ItemStack stack, BlockState state) { return state.m_204336_(mineable) ? f_43306_.m_6624_() : 1; }
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return state.m_204336_(mineable) && f_43306_.m_6604_() >= state.m_60734_().properties().tier; }
    /**
     * The break callback is empty; Minecraft broadcasts the main-hand break there.
     */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { stack.m_41622_(2, attacker, e -> {}); return true; }
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> out = HashMultimap.create();
        // Attack speed is ignored; Minecraft adds an attack speed modifier too.
        if (slot == EquipmentSlot.MAINHAND) out.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", attackDamage, AttributeModifier.Operation.ADDITION));
        return out;
    }
}
