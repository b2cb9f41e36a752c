// Stand-in for the base mod's tc4revival.content.EldritchOrbEntity.
package tc4revival.content;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;

public class EldritchOrbEntity extends ThrowableProjectile {
    public EldritchOrbEntity(EntityType<? extends EldritchOrbEntity> type, Level level) { super(type, level); }

    protected float m_7139_() { return 0; }

    public DamageSource impactDamage(LivingEntity owner) { return m_269291_().m_269104_(this, owner); }
}
