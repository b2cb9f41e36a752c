// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ArmorItem.
package net.minecraft.world.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
    protected final ArmorMaterial f_40381_; protected final Type f_265916_;
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.maxDamage > 0 ? properties : properties.m_41503_(material.m_266425_(type)));
        f_40381_ = material; f_265916_ = type;
    }
    public Type m_266204_() { return f_265916_; }
    public EquipmentSlot m_40402_() { return f_265916_.slot; }
    public int m_40404_() { return f_40381_.m_7366_(f_265916_); }
    /**
     * Fixed here; Minecraft returns the material's enchantment value.
     */
    public int m_6473_() { return 9; }
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String layer) { return null; }
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> out = HashMultimap.create();
        // Only armor is given, keyed by the slot name; Minecraft adds toughness, and knockback
        // resistance when set, under fixed per-type UUIDs.
        if (slot == m_40402_()) out.put(Attributes.f_22284_, new AttributeModifier(UUID.nameUUIDFromBytes(slot.m_20751_().getBytes()), "Armor modifier", m_40404_(), AttributeModifier.Operation.ADDITION));
        return out;
    }
    public enum Type {
        BOOTS(EquipmentSlot.FEET, "boots"), LEGGINGS(EquipmentSlot.LEGS, "leggings"), CHESTPLATE(EquipmentSlot.CHEST, "chestplate"), HELMET(EquipmentSlot.HEAD, "helmet");
        final EquipmentSlot slot; final String name;
        Type(EquipmentSlot slot, String name) { this.slot = slot; this.name = name; }
        public String m_266355_() { return name; }
    }
}
