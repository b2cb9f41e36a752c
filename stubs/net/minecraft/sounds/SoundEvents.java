// Stand-in for Minecraft 1.20.1 net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11937_ = SoundEvent.m_262824_(new ResourceLocation("entity.generic.explode"));
}
