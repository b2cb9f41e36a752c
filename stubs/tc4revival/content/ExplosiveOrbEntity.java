// Stand-in for the base mod's tc4revival.content.ExplosiveOrbEntity.
package tc4revival.content;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

import tc4revival.TC4Revival;

public class ExplosiveOrbEntity extends ThrowableProjectile {
    float damage;
    boolean fiery;

    public ExplosiveOrbEntity(EntityType<? extends ExplosiveOrbEntity> type, Level level) { super(type, level); }

    public ExplosiveOrbEntity(Level level, LivingEntity owner, float damage, boolean fiery) {
        this(TC4Revival.EXPLOSIVE_ORB.get(), level);
        m_5602_(owner);
        m_146884_(owner.m_146892_());
        m_20256_(owner.m_20154_().m_82490_(1.5));
        this.damage = damage;
        this.fiery = fiery;
    }

    @Override
    protected void m_6532_(HitResult hit) {
        if (m_9236_().f_46443_) return;
        for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(2))) {
            if (e == m_19749_()) continue;
            e.m_6469_(m_269291_().m_269104_(this, m_19749_()), damage);
            if (fiery) e.m_20254_(4);
        }
        m_146870_();
    }
}
