// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.BlockItem: places its block against the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; BY_BLOCK.put(block, this); }
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPos pos = context.m_43725_().m_8055_(context.m_8083_()).m_247087_() ? context.m_8083_() : context.m_8083_().m_121945_(context.m_43719_());
        if (!context.m_43725_().m_8055_(pos).m_247087_() || !block.m_49966_().m_60710_(context.m_43725_(), pos)) return InteractionResult.FAIL;
        // Places the default state; Minecraft asks the block for a placement state and checks
        // entity overlap.
        context.m_43725_().m_46597_(pos, block.m_49966_());
        if (context.m_43723_() == null || !context.m_43723_().m_7500_()) context.m_43722_().m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
