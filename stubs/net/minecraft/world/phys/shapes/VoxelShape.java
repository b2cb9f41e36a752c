// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.shapes.VoxelShape: one box in block space.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB box) {
}
