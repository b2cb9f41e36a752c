// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ArmorMaterials: durability factor and defence per piece.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    /**
     * Only iron and diamond here; the game lists more materials.
     */
    IRON(15, new int[] {2, 5, 6, 2}), DIAMOND(33, new int[] {3, 6, 8, 3});
    private static final int[] HEALTH = {13, 15, 16, 11};
    private final int factor; private final int[] defense;
    ArmorMaterials(int factor, int[] defense) { this.factor = factor; this.defense = defense; }
    public int m_266425_(ArmorItem.Type type) { return HEALTH[type.ordinal()] * factor; }
    public int m_7366_(ArmorItem.Type type) { return defense[type.ordinal()]; }
}
