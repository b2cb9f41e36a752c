// Stand-in for Minecraft 1.20.1 net.minecraft.client.particle.ParticleRenderType.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107433_ = new ParticleRenderType() {};
}
