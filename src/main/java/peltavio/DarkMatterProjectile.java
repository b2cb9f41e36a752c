/*
 * Launches an orb that, when a hit is handled server-side with a living owner, damages and affects
 * every other living entity in a box around the impact point, then sends event 16 and calls
 * m_146870_. The diffusion variant does this only on entity hits. diffusion() splits the class
 * into two variants by entity type. The diffusion one lasts at most 20 updates, slows on each
 * update and plays its own client impact in m_7822_.
 */
package peltavio;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import tc4revival.content.EldritchOrbEntity;

public class DarkMatterProjectile extends EldritchOrbEntity {
    public float damage = 16;
    public float radius = 1.5f;
    public boolean corrosive;
    
    public DarkMatterProjectile(EntityType<? extends DarkMatterProjectile> type, Level world) {
        super(type, world);
    }
    
    public boolean diffusion() {
        return m_6095_() == TaintedMagic.DIFFUSION.get();
    }
    
    @Override
    public void m_7822_(byte id) {
        // event 16 is broadcast on impact; the diffusion variant plays its own client effect
        if (diffusion() && id == 16) {
            if (m_9236_().f_46443_) TMClient.diffusionImpact(this);
        } else {
            super.m_7822_(id);
        }
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (diffusion()) {
            if (f_19797_ >= 20) m_146870_();
            // The scaling compounds. Ten updates at 0.95 leave about 0.60 of the speed, while
            // m_20096_() being true cuts it to 0.627 on each update.
            m_20256_(m_20184_().m_82490_(m_20096_()? 0.627 : 0.95));
        }
    }
    
    @Override
    protected void m_6532_(HitResult hit) {
        // Returning here also skips the sound, event 16 and m_146870_, so a client-side call or
        // one without a living owner leaves the projectile in place.
        if (m_9236_().f_46443_ || !(m_19749_() instanceof LivingEntity owner)) return;
        // The diffusion variant deals its area effect only on entity hits, and block hits just end
        // it. Every living entity in the radius around the point struck is affected, not only the
        // one struck.
        if (!diffusion() || hit instanceof EntityHitResult) {
            for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82383_(hit.m_82450_().m_82546_(m_20182_())).m_82400_(radius))) {
                if (e == owner) continue;
                // Every entity in the box takes the full damage value; distance from the point
                // struck does not reduce it.
                e.m_6469_(impactDamage(owner), damage);
                e.m_7292_(new MobEffectInstance(MobEffects.f_19613_, diffusion()? 40 : 160, 1));
                if (corrosive) e.m_7292_(new MobEffectInstance(MobEffects.f_19615_, diffusion()? 40 : 160, 1));
            }
        }
        // The pitch is 2.6 plus 0.8 times the difference of two draws, so with draws in [0,1) it
        // falls between 1.8 and 3.4.
        if (!diffusion()) m_5496_(SoundEvents.f_11937_, 0.5f, 2.6f + (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.8f);
        // This id is the one m_7822_ checks, so the two values must stay in step.
        m_9236_().m_7605_(this, (byte)16);
        m_146870_();
    }
    
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", damage);
        tag.m_128350_("Radius", radius);
        tag.m_128379_("Corrosive", corrosive);
    }
    
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        damage = tag.m_128457_("Damage");
        radius = tag.m_128457_("Radius");
        corrosive = tag.m_128471_("Corrosive");
    }
}
