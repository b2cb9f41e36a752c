// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.EquipmentSlot.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND("mainhand", -1), OFFHAND("offhand", -1), FEET("feet", 0), LEGS("legs", 1), CHEST("chest", 2), HEAD("head", 3);
    private final String name; public final int armorIndex;
    EquipmentSlot(String name, int armorIndex) { this.name = name; this.armorIndex = armorIndex; }
    public String m_20751_() { return name; }
}
