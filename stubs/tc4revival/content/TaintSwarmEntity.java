// Stand-in for the base mod's tc4revival.content.TaintSwarmEntity.
package tc4revival.content;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import tc4revival.TC4Revival;

public class TaintSwarmEntity extends Mob {
    public TaintSwarmEntity(EntityType<? extends TaintSwarmEntity> type, Level level) { super(type, level); }
    public TaintSwarmEntity(Level level) { this(TC4Revival.TAINT_SWARM.get(), level); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        LivingEntity target = m_5448_();
        if (m_9236_().f_46443_ || target == null) return;
        if (!target.m_6084_()) { m_146870_(); return; }
        Vec3 to = target.m_20182_().m_82546_(m_20182_());
        m_20256_(to.m_82490_(0.1));
        if (to.m_82553_() < 1.5 && f_19797_ % 20 == 0) target.m_6469_(m_269291_().m_269104_(this, this), 2);
    }
}
