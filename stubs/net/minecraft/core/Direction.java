// Stand-in for Minecraft 1.20.1 net.minecraft.core.Direction.
package net.minecraft.core;

import java.util.List;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    private final int x, y, z;
    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int m_122429_() { return x; }
    public int m_122430_() { return y; }
    public int m_122431_() { return z; }
    public Axis m_122434_() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
    public AxisDirection m_122421_() { return x + y + z > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }
    public enum Axis { X, Y, Z }
    public enum AxisDirection { POSITIVE, NEGATIVE }
    public enum Plane implements Iterable<Direction> {
        /**
         * Only HORIZONTAL here; Minecraft's Plane also has VERTICAL.
         */
        HORIZONTAL;
        public java.util.Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
    }
}
