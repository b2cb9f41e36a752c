// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ItemStack: an item, a count and a tag (damage lives in the tag).
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike vanilla, durability loss here skips the Unbreaking enchantment and the client-side check,
 * so every call adds the full amount to Damage.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
    private final Item item; private int count; private CompoundTag tag;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int n) { count = n; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int m_41741_() { return m_41720_().m_41459_(); }
    public boolean m_41782_() { return tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public ItemStack m_41777_() { if (m_41619_()) return f_41583_; ItemStack copy = new ItemStack(item, count); if (tag != null) copy.tag = tag.m_6426_(); return copy; }
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        // Count is written as an int here and read back with getInt, where vanilla writes and
        // reads it as a byte.
        out.m_128405_("Count", m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }
    public static ItemStack m_41712_(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null || in.m_128451_("Count") <= 0) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }
    public int m_41776_() { return m_41720_().getMaxDamage(this); }
    public boolean m_41763_() { return m_41776_() > 0; }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int v) { m_41784_().m_128405_("Damage", Math.max(0, v)); }
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }
    public <T extends LivingEntity> void m_41622_(int amount, T user, Consumer<T> onBroken) {
        if (!m_41763_() || user instanceof net.minecraft.world.entity.player.Player p && p.m_7500_()) return;
        m_41721_(m_41773_() + amount);
        if (m_41773_() >= m_41776_()) { onBroken.accept(user); m_41774_(1); m_41721_(0); }
    }
    public ItemStack m_41714_(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        // The name is stored as plain text from getString, while vanilla stores it as serialized
        // component JSON.
        display.m_128359_("Name", name.getString());
        tag.m_128365_("display", display);
        return this;
    }
    public InteractionResult m_41661_(UseOnContext context) { return m_41720_().m_6225_(context); }
    public boolean m_41735_(BlockState state) { return m_41720_().isCorrectToolForDrops(this, state); }
    public float m_41691_(BlockState state) { return m_41720_().m_8102_(this, state); }
    public int m_41779_() { return m_41720_().m_8105_(this); }
    public void m_41731_(Level level, LivingEntity user, int remaining) { m_41720_().m_5929_(level, user, this, remaining); }
    public void m_41674_(Level level, LivingEntity user, int remaining) { m_41720_().m_5551_(this, level, user, remaining); }
    public ItemStack m_41671_(Level level, LivingEntity user) { return m_41720_().m_5922_(this, level, user); }
    public void m_41666_(Level level, Entity owner, int slot, boolean selected) { m_41720_().m_6883_(this, level, owner, slot, selected); }
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) { return m_41720_().getAttributeModifiers(slot, this); }
    /**
     * Vanilla prints only the count and the item; this stub also appends the tag.
     */
    @Override public String toString() { return m_41613_() + " " + m_41720_() + (tag == null ? "" : " " + tag); }
}
