// Stand-in for Minecraft 1.20.1 net.minecraft.util.Mth.
package net.minecraft.util;

public class Mth {
    public static double m_14139_(double delta, double from, double to) { return from + delta * (to - from); }
}
