// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.PickaxeItem.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) { super(attackDamage, attackSpeed, tier, s -> s.m_60734_().properties().tier >= 0, properties); }
}
