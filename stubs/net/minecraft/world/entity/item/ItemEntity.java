// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.item.ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;
    private int age;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); m_6034_(x, y, z); this.stack = stack; }
    public ItemStack m_32055_() { return stack; }
    public int m_32059_() { return age; }
    public void m_8119_() {
        if (stack.m_41720_().onEntityItemUpdate(stack, this)) return;
        super.m_8119_();
        if (++age >= 6000) m_146870_();
    }
    /**
     * Only the age is saved here; Minecraft also saves the stack, pickup delay and health.
     */
    protected void m_7380_(CompoundTag tag) { tag.m_128376_("Age", (short) age); }
    protected void m_7378_(CompoundTag tag) { age = tag.m_128448_("Age"); }
}
