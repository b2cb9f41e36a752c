/*
 * Flies a shard that, on the server, follows the entity whose UUID is in target, aiming straight
 * at it every 10th value of f_19797_ and shrinking its speed by 0.85 on each update. When the
 * target is gone or not m_6084_(), or when f_19797_ passes 300, the shard bursts and calls
 * m_146870_. Before that check, persistent shards try to pick a new living target within 16,
 * optionally of one entity type. On a block hit it bounces, and on an entity hit it deals damage
 * and ends.
 */
package peltavio;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.network.FocusEffectPacket;

public class HomingShardProjectile extends ThrowableProjectile implements IEntityAdditionalSpawnData {
    /**
     * Adds 0.5 damage per point to a base of 2, so 4 gives 4. It is the only field sent in the
     * spawn data, so the client learns no other field.
     */
    public int strength;
    public boolean persistent;
    public UUID target;
    /**
     * A registry key compared against each candidate's entity type when retargeting; null accepts
     * any living entity.
     */
    public ResourceLocation targetType;
    
    public HomingShardProjectile(EntityType<? extends HomingShardProjectile> type, Level level) {
        super(type, level);
    }
    
    @Override
    protected void m_8097_() {}
    
    @Override
    protected float m_7139_() {
        return 0;
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_() instanceof ServerLevel server) {
            Entity entity = target == null? null : server.m_8791_(target);
            // persistent shards look for a new target once the current one is gone or too far away
            if (persistent && (entity == null || !entity.m_6084_() || m_20280_(entity) > 625 * 2)) {
                Entity replacement = m_9236_().m_6249_(this, m_20191_().m_82400_(16),
                    e -> e instanceof LivingEntity && e != m_19749_() && e.m_6084_() && (targetType == null || targetType.equals(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())))
                ).stream().findFirst().orElse(null);
                // findFirst takes whichever match the query lists first, not the nearest. When
                // nothing matches, the old entity is kept even if it is null or dead, and the
                // check below then removes the shard.
                if (replacement != null) {
                    entity = replacement;
                    target = replacement.m_20148_();
                }
            }
            if (entity == null || !entity.m_6084_() || f_19797_ > 300) {
                FocusEffectPacket.burst(m_9236_(), m_20182_(), 0.3f);
                m_146870_();
                return;
            }
            if (f_19797_ % 10 == 0) {
                Vec3 aim = entity.m_20182_().m_82520_(0, entity.m_20206_() * 0.6, 0).m_82546_(m_20182_());
                double distance = aim.m_82553_();
                // Dividing by the length gives a unit vector. The guard skips this when the shard
                // already sits at the aim point, so it never divides by a length near zero.
                if (distance > 0.0001) m_20256_(aim.m_82490_(1 / distance));
                TMRuntime.sound(m_9236_(), m_20183_(), "taintedmagic:shard", 0.1f, 2f * f_19796_.m_188501_());
            }
        }
        // Runs on both sides after any re-aim. A unit speed becomes 0.85 on the re-aim update and
        // falls to about 0.20 by the update before the next re-aim.
        m_20256_(m_20184_().m_82490_(0.85));
        if (m_9236_().f_46443_) TMEffects.localSparkles(m_9236_(), m_20182_(), 1, 0, 0.5f, 0);
    }
    
    @Override
    protected void m_6532_(HitResult result) {
        if (result instanceof BlockHitResult blockHit) {
            BlockState state = m_9236_().m_8055_(blockHit.m_82425_());
            // Hits on these tags and blocks return with nothing changed, so the shard keeps its
            // course. Any other block reverses the velocity at 0.8 of its size.
            if (state.m_204336_(BlockTags.f_13035_) || state.m_204336_(BlockTags.f_278411_) || state.m_60713_(Blocks.f_50033_) || state.m_60713_(Blocks.f_50142_)) return;
            m_20256_(m_20184_().m_82490_(-0.8));
        } else if (result instanceof EntityHitResult entityHit) {
            // The client never applies entity hits, and hits on the owner are ignored, so the
            // shard flies on.
            if (entityHit.m_82443_() != m_19749_() && !m_9236_().f_46443_) {
                entityHit.m_82443_().m_6469_(m_269291_().m_269104_(this, m_19749_()), 2f + 0.5f * strength);
                TMRuntime.sound(m_9236_(), m_20183_(), "thaumcraft:zap", 1f, 1f + (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2f);
                FocusEffectPacket.burst(m_9236_(), m_20182_(), 0.3f);
                m_146870_();
            }
        }
    }
    
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
    
    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        buffer.writeInt(strength);
    }
    
    @Override
    public void readSpawnData(FriendlyByteBuf buffer) {
        strength = buffer.readInt();
    }
    
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Strength", strength);
        tag.m_128379_("Persistent", persistent);
        // Optional fields are written only when set, and loading leaves them null when their keys
        // are absent.
        if (target != null) tag.m_128362_("Target", target);
        if (targetType != null) tag.m_128359_("TargetType", targetType.toString());
    }
    
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        strength = tag.m_128451_("Strength");
        persistent = tag.m_128471_("Persistent");
        target = tag.m_128403_("Target")? tag.m_128342_("Target") : null;
        targetType = tag.m_128441_("TargetType")? ResourceLocation.m_135820_(tag.m_128461_("TargetType")) : null;
    }
}
