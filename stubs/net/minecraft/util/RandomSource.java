// Stand-in for Minecraft 1.20.1 net.minecraft.util.RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int m_188503_(int bound);
    float m_188501_();
    double m_188500_();
    double m_188583_();
    void m_188584_(long seed);
    /**
     * Wraps java.util.Random, where the game's factory gives its own generator class.
     */
    static RandomSource m_216327_() { return new Java(new Random()); }

    record Java(Random random) implements RandomSource {
        public int m_188503_(int bound) { return random.nextInt(bound); }
        public float m_188501_() { return random.nextFloat(); }
        public double m_188500_() { return random.nextDouble(); }
        public double m_188583_() { return random.nextGaussian(); }
        public void m_188584_(long seed) { random.setSeed(seed); }
    }
}
