// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.BlockState: a block with property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class BlockState {
    private final Block block; private final Map<Property<?>, Comparable<?>> values;
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) { return (T) values.get(p); }
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V v) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p.m_61708_() + " on " + block);
        Map<Property<?>, Comparable<?>> copy = new HashMap<>(values); copy.put(p, v);
        return new BlockState(block, copy);
    }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public boolean m_247087_() { return block.properties().replaceable; }
    public boolean m_204336_(TagKey<Block> tag) { return tag == BlockTags.f_278411_ ? m_247087_() : block.tags.contains(tag); }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.properties().hardness; }
    public boolean m_60804_(BlockGetter level, BlockPos pos) { return block.properties().occludes && block.properties().collides && !m_60795_(); }
    public boolean m_60815_() { return !block.properties().occludes; }
    public int m_60791_() { return block.properties().light.applyAsInt(this); }
    public boolean m_60710_(LevelReader level, BlockPos pos) { return block.m_7898_(this, level, pos); }
    /**
     * The facing and the plant are ignored here, so every plant grows on these three blocks; Forge
     * asks the block and weighs the plant's type.
     */
    public boolean canSustainPlant(BlockGetter level, BlockPos pos, Direction facing, IPlantable plant) { return m_60713_(Blocks.f_50493_) || m_60713_(Blocks.f_50440_) || m_60713_(Blocks.f_50093_); }
    public BlockState getToolModifiedState(UseOnContext context, ToolAction action, boolean simulate) {
        // Here only dirt and grass till, simulate is ignored, and nothing need lie above; in
        // Minecraft the block above must be air.
        return action == ToolActions.HOE_TILL && (m_60713_(Blocks.f_50493_) || m_60713_(Blocks.f_50440_)) ? Blocks.f_50093_.m_49966_() : null;
    }
    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
