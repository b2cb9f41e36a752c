package peltavio;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The light placed by the lumos focus (permanent) and by the worn lumos ring (temporary). It has
 * no collision and no outline, so it never catches the crosshair, can be replaced and drops
 * nothing.
 */
public class LumosBlock extends Block implements EntityBlock
{
    public LumosBlock()
    {
        super(BlockBehaviour.Properties.m_284310_().m_60910_().m_280170_().m_60953_(state -> 15));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return Shapes.m_83040_();
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder loot)
    {
        return List.of();
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state)
    {
        return new Tile(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type)
    {
        return level.f_46443_ || type != TaintedMagic.LUMOS_TILE.get() ? null : (world, pos, blockState, tile) -> ((Tile) tile).tick();
    }

    public static class Tile extends BlockEntity
    {
        /**
         * Ticks a ring light stays after its wearer last refreshed it.
         */
        public static final int RING_LIFE = 5;
        /**
         * 0 for a permanent light; a ring light counts down and is removed at 0.
         */
        public int life;

        public Tile(BlockPos pos, BlockState state)
        {
            super(TaintedMagic.LUMOS_TILE.get(), pos, state);
        }

        @Override
        protected void m_183515_(CompoundTag tag)
        {
            super.m_183515_(tag);
            tag.m_128405_("life", life);
        }

        @Override
        public void m_142466_(CompoundTag tag)
        {
            super.m_142466_(tag);
            life = tag.m_128451_("life");
        }

        void tick()
        {
            if (life > 0 && --life == 0) f_58857_.m_7471_(f_58858_, false);
        }
    }
}
