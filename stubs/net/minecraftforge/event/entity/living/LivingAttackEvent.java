// Stand-in for Forge net.minecraftforge.event.entity.living.LivingAttackEvent (cancelable: no damage).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingAttackEvent extends LivingEvent {
    private final DamageSource source;
    /**
     * The amount is dropped here; Forge exposes it through getAmount.
     */
    public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) { super(entity); this.source = source; }
    public DamageSource getSource() { return source; }
}
