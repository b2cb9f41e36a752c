// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.LeavesBlock: decays unless a log is within reach.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;

public class LeavesBlock extends Block {
    public LeavesBlock(Properties properties) { super(properties); }
    // random tick: leaves with no block of #minecraft:logs within six steps through leaves drop their loot and go
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Distance to a log is searched afresh on each tick instead of being kept in the block
        // state, and no leaves count as persistent, so placed leaves decay too; in Minecraft they
        // never do.
        Set<BlockPos> seen = new HashSet<>(Set.of(pos)), edge = Set.of(pos);
        for (int distance = 1; distance <= 6; distance++) {
            Set<BlockPos> next = new HashSet<>();
            for (BlockPos p : edge) for (Direction d : Direction.values()) {
                BlockState near = level.m_8055_(p.m_121945_(d));
                if (near.m_204336_(BlockTags.f_13106_)) return;
                if (near.m_60734_() instanceof LeavesBlock && seen.add(p.m_121945_(d))) next.add(p.m_121945_(d));
            }
            edge = next;
        }
        for (ItemStack drop : m_49635_(state, new LootParams.Builder(level))) level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop));
        level.m_7471_(pos, false);
    }
}
