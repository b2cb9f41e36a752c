// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.BushBlock: a plant that needs dirt, grass or farmland below.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;

public class BushBlock extends Block implements IPlantable {
    public BushBlock(Properties properties) { super(properties); }
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        // Only these three blocks count as ground here, found by identity; Minecraft accepts any
        // block in the dirt tag, or farmland.
        return below.m_60713_(Blocks.f_50493_) || below.m_60713_(Blocks.f_50440_) || below.m_60713_(Blocks.f_50093_);
    }
}
