// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.Entity: position, motion, box, save and load, no physics engine.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = Vec3.f_82478_, previous = Vec3.f_82478_, motion = Vec3.f_82478_;
    private UUID uuid = UUID.randomUUID();
    private float yRot, xRot;
    private boolean removed, shiftKeyDown, sprinting;
    protected boolean f_19861_;
    private int fireTicks;
    public int f_19797_;
    public boolean f_19864_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }
    protected void m_8097_() {}
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID id) { uuid = id; }
    public Vec3 m_20182_() { return position; }
    public Vec3 m_20318_(float partial) { return previous.m_165921_(position, partial); }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_); }
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public void m_5997_(double x, double y, double z) { motion = motion.m_82520_(x, y, z); }
    // adds motion along the input turned by the yaw
    public void m_19920_(float speed, Vec3 input) {
        double yaw = Math.toRadians(yRot), sin = Math.sin(yaw), cos = Math.cos(yaw);
        // The input is always normalized here, so a short input moves as far as a unit one;
        // Minecraft normalizes only inputs longer than 1.
        Vec3 v = input.m_82541_().m_82490_(speed);
        motion = motion.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin);
    }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float v) { yRot = v; }
    public void m_146926_(float v) { xRot = v; }
    public float m_20206_() { return type.height; }
    public float m_20192_() { return type.height * 0.85f; }
    public Vec3 m_146892_() { return position.m_82520_(0, m_20192_(), 0); }
    public AABB m_20191_() { double w = type.width / 2; return new AABB(position.f_82479_ - w, position.f_82480_, position.f_82481_ - w, position.f_82479_ + w, position.f_82480_ + type.height, position.f_82481_ + w); }
    // look direction: yaw 0 faces +z, positive pitch looks down
    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    // the first block whose outline shape the look ray crosses, or a miss at the ray's end
    public HitResult m_19907_(double range, float partial, boolean fluids) {
        // Samples the ray every 0.05 blocks and ignores partial and fluids; Minecraft walks each
        // block the ray crosses and tests the exact shape.
        Vec3 from = m_146892_(), step = m_20154_().m_82490_(0.05), end = from.m_82549_(m_20154_().m_82490_(range));
        BlockPos last = null;
        for (int i = 0; i <= range * 20; i++) {
            Vec3 at = from.m_82549_(step.m_82490_(i));
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            if (pos.equals(last)) continue;
            BlockState state = level.m_8055_(pos);
            var on = state.m_60795_() ? java.util.Optional.<Vec3>empty() : state.m_60734_().m_5940_(state, level, pos, null).box().m_82383_(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())).m_82371_(from, end);
            if (on.isPresent()) {
                // The face is guessed from the block sampled before, UP when there is none;
                // Minecraft reports the face actually struck.
                Direction face = Direction.UP;
                if (last != null) for (Direction d : Direction.values()) if (pos.m_121945_(d).equals(last)) face = d;
                return new BlockHitResult(on.get(), face, pos, false);
            }
            last = pos;
        }
        return BlockHitResult.m_82426_(end, Direction.UP, BlockPos.m_274561_(end.f_82479_, end.f_82480_, end.f_82481_));
    }
    public double m_20280_(Entity e) { return position.m_82557_(e.position); }
    public boolean m_20096_() { return f_19861_; }
    public void m_6853_(boolean onGround) { f_19861_ = onGround; }
    public boolean m_6144_() { return shiftKeyDown; }
    /**
     * Crouching follows the shift key here; Minecraft checks the crouching pose.
     */
    public boolean m_6047_() { return shiftKeyDown; }
    public void m_20260_(boolean v) { shiftKeyDown = v; }
    public boolean m_20142_() { return sprinting; }
    public void m_20254_(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public boolean m_6060_() { return fireTicks > 0; }
    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public boolean m_6087_() { return false; }
    public void m_146870_() { removed = true; level.removeEntity(this); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.m_5594_(null, m_20183_(), sound, SoundSource.NEUTRAL, volume, pitch); }
    public void m_7822_(byte id) {}
    /**
     * Burning deals no damage here, unlike Minecraft's base tick.
     */
    public void m_8119_() { previous = position; if (fireTicks > 0) fireTicks--; }
    /**
     * Returns null here; Minecraft builds a spawn packet.
     */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
    // Forge: data mods keep on the entity, saved with it as ForgeData
    public CompoundTag getPersistentData() { return persistentData; }
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128362_("UUID", uuid);
        // The keys X, Y, Z and MX, MY, MZ differ from Minecraft's Pos and Motion lists, and
        // rotation is not saved.
        tag.m_128347_("X", position.f_82479_); tag.m_128347_("Y", position.f_82480_); tag.m_128347_("Z", position.f_82481_);
        tag.m_128347_("MX", motion.f_82479_); tag.m_128347_("MY", motion.f_82480_); tag.m_128347_("MZ", motion.f_82481_);
        tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }
    public void m_20258_(CompoundTag tag) {
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        motion = new Vec3(tag.m_128459_("MX"), tag.m_128459_("MY"), tag.m_128459_("MZ"));
        persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }
    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}
}
