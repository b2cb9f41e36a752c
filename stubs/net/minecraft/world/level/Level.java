// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.Level: blocks in a map (air by default), entities in a list,
// block entities and their tickers, day time, and a record of the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelReader {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private DamageSources damageSources;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    private long dayTime;
    protected boolean raining;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, RegistryAccess access) { this.dimension = dimension; f_46443_ = clientSide; registryAccess = access; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public RegistryAccess m_9598_() { return registryAccess; }
    public DamageSources m_269111_() { if (damageSources == null) damageSources = new DamageSources(registryAccess); return damageSources; }
    public abstract List<? extends Player> m_6907_();

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    /**
     * Unlike vanilla, the flags are ignored: there are no neighbour updates and no client sync,
     * and the new block's onPlace is never called.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof EntityBlock block) {
                BlockEntity entity = block.m_142194_(pos, state);
                if (entity != null) { entity.m_142339_(this); blockEntities.put(pos, entity); }
            }
        }
        return true;
    }
    /**
     * The boolean is ignored and the position always becomes air, while vanilla leaves the fluid's
     * own block in place.
     */
    public boolean m_7471_(BlockPos pos, boolean drop) { return m_46597_(pos, Blocks.f_50016_.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_7966_(Player player, BlockPos pos) { return true; }
    // sky light where nothing solid stands above, else the light the block itself gives
    public int m_46803_(BlockPos pos) {
        int light = m_8055_(pos).m_60791_();
        for (BlockPos p = pos; p.m_123342_() < m_151558_(); p = p.m_7494_()) if (!m_8055_(p).m_60795_() && !m_8055_(p).m_60815_()) return light;
        return 15;
    }
    /**
     * This stub fixes the height at 320 for every dimension, where vanilla takes it from the
     * dimension type.
     */
    public int m_151558_() { return 320; }
    public void m_46865_(BlockPos pos) {}
    public boolean m_46855_(AABB box) {
        for (BlockPos p : BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_), BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_)))
            if (m_8055_(p).m_60804_(this, p)) return false;
        return true;
    }
    public long m_46468_() { return dayTime; }
    public void m_8615_(long time) { dayTime = time; }
    public boolean m_46471_() { return raining; }

    public boolean m_7967_(Entity entity) { entity.setLevel(this); if (!entities.contains(entity)) entities.add(entity); return true; }
    public void removeEntity(Entity entity) { entities.remove(entity); }
    public List<Entity> entities() { return entities; }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        return out;
    }
    public List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, e -> true); }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : m_6249_(null, box, type::isInstance)) if (filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
    public void m_7605_(Entity entity, byte id) {}
    /**
     * The sound is not played. The stub records its location and the position, and drops volume
     * and pitch.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound.m_11660_() + "@" + pos); }
    @SuppressWarnings({"rawtypes", "unchecked"})
    // one tick: entities, then block entity tickers
    public void tick() {
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) { e.f_19797_++; e.m_8119_(); }
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockState state = m_8055_(be.m_58899_());
            BlockEntityTicker ticker = state.m_60734_() instanceof EntityBlock block ? block.m_142354_(this, state, (BlockEntityType) be.m_58903_()) : null;
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
        }
    }
}
