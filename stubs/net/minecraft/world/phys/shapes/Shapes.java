// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.shapes.Shapes.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    // a box of no size: nothing lies in it
    public static VoxelShape m_83040_() { return new VoxelShape(new AABB(0, 0, 0, 0, 0, 0)); }
}
