// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.entity.BlockEntityType.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<T> factory; public final Set<Block> blocks;
    BlockEntityType(BlockEntitySupplier<T> factory, Set<Block> blocks) { this.factory = factory; this.blocks = blocks; }
    public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }
    public static class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<T> factory; private final Set<Block> blocks;
        private Builder(BlockEntitySupplier<T> factory, Set<Block> blocks) { this.factory = factory; this.blocks = blocks; }
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<T> factory, Block... blocks) { return new Builder<>(factory, Set.of(blocks)); }
        /**
         * The data-fixer type is ignored here; Minecraft passes it on to the built type.
         */
        public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(factory, blocks); }
    }
}
