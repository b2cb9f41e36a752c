// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.ThrowableProjectile: moves by its motion each
// tick, hitting the first pickable entity (not its owner) or colliding block on the way.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }
    protected float m_7139_() { return 0.03f; }
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = hit(m_20182_(), m_20182_().m_82549_(m_20184_()));
        if (hit != null) m_6532_(hit);
        if (m_213877_()) return;
        m_146884_(m_20182_().m_82549_(m_20184_()));
        // Drag stays 0.99 in water; Minecraft uses 0.8 there.
        m_20256_(m_20184_().m_82490_(0.99).m_82520_(0, -m_7139_(), 0));
    }
    private HitResult hit(Vec3 from, Vec3 to) {
        Entity nearest = null; double best = Double.MAX_VALUE;
        // The owner is never hit; Minecraft allows it after the projectile leaves it.
        for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82383_(to.m_82546_(from)).m_82400_(1), e -> e != m_19749_() && e.m_6084_() && e.m_6087_())) {
            var at = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (at.isPresent() && at.get().m_82557_(from) < best) { best = at.get().m_82557_(from); nearest = e; }
        }
        // Entities win even behind a block; Minecraft clips blocks first and searches entities
        // only up to the hit.
        if (nearest != null) return new EntityHitResult(nearest);
        Vec3 step = to.m_82546_(from);
        int steps = (int) Math.ceil(step.m_82553_() / 0.1);
        for (int i = 1; i <= steps; i++) {
            Vec3 at = from.m_165921_(to, (double) i / steps);
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            if (m_9236_().m_8055_(pos).m_60734_().properties().collides) {
                Vec3 back = at.m_82546_(Vec3.m_82512_(pos));
                Direction face = Math.abs(back.f_82480_) >= Math.max(Math.abs(back.f_82479_), Math.abs(back.f_82481_)) ? (back.f_82480_ > 0 ? Direction.UP : Direction.DOWN)
                    : Math.abs(back.f_82479_) > Math.abs(back.f_82481_) ? (back.f_82479_ > 0 ? Direction.EAST : Direction.WEST) : (back.f_82481_ > 0 ? Direction.SOUTH : Direction.NORTH);
                return new BlockHitResult(at, face, pos, false);
            }
        }
        return null;
    }
}
