// Stand-in for Minecraft 1.20.1 net.minecraft.world.effect.MobEffectInstance.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect; int duration; private final int amplifier;
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffect m_19544_() { return effect; }
    // counts one tick down; false once run out
    public boolean m_19552_() { return --duration > 0; }
}
