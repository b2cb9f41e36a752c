// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public float hardness, resistance; public boolean occludes = true, randomTicks, collides = true, replaceable; public int tier = -1;
        public ToIntFunction<BlockState> light = s -> 0;
        public static Properties m_284310_() { return new Properties(); }
        public static Properties m_60926_(BlockBehaviour from) {
            Properties p = new Properties(), f = from.properties;
            p.hardness = f.hardness; p.resistance = f.resistance; p.occludes = f.occludes; p.randomTicks = f.randomTicks; p.collides = f.collides;
            p.replaceable = f.replaceable; p.tier = f.tier; p.light = f.light;
            return p;
        }
        public Properties m_60913_(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60955_() { occludes = false; return this; }
        public Properties m_60977_() { randomTicks = true; return this; }
        public Properties m_60910_() { collides = false; occludes = false; return this; }
        public Properties m_280170_() { replaceable = true; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { this.light = light; return this; }
        /**
         * Minecraft's properties have no tool tier; there, the tool that mines a block is set by
         * block tags.
         */
        public Properties toolTier(int tier) { this.tier = tier; return this; }
    }
}
