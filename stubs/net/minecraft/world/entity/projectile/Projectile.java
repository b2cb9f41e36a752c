// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.Projectile.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerId;
    private Entity owner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void m_5602_(Entity owner) { this.owner = owner; ownerId = owner == null ? null : owner.m_20148_(); }
    public Entity m_19749_() {
        // A removed cached owner is still returned; Minecraft looks the owner up again then.
        if (owner == null && ownerId != null && m_9236_() instanceof ServerLevel server) owner = server.m_8791_(ownerId);
        return owner;
    }
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy);
        m_20256_(dir.m_82490_(velocity));
    }
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot + zRot);
        // The shooter's own motion is not added; Minecraft adds it, minus vertical motion when
        // grounded.
        m_6686_(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch), velocity, inaccuracy);
    }
    protected void m_6532_(HitResult hit) {}
    protected void m_7380_(CompoundTag tag) { if (ownerId != null) tag.m_128362_("Owner", ownerId); }
    protected void m_7378_(CompoundTag tag) { if (tag.m_128403_("Owner")) { ownerId = tag.m_128342_("Owner"); owner = null; } }
}
