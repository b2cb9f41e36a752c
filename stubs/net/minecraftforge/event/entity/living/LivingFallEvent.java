// Stand-in for Forge net.minecraftforge.event.entity.living.LivingFallEvent (cancelable: no fall damage).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingFallEvent extends LivingEvent {
    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) { super(entity); }
}
