// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.Blocks: the vanilla blocks the mod names, with their block tags.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_60910_().m_280170_())),
        f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5f, 6f).toolTier(0)), BlockTags.f_144282_),
        f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5f)), BlockTags.f_144283_),
        f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6f))),
        f_50093_ = register("farmland", new Block(Properties.m_284310_().m_60978_(0.6f))),
        f_50080_ = register("obsidian", new Block(Properties.m_284310_().m_60913_(50f, 1200f).toolTier(3)), BlockTags.f_144282_),
        f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1f, 3600000f))),
        f_50705_ = register("oak_planks", new Block(Properties.m_284310_().m_60913_(2f, 3f))),
        f_49999_ = register("oak_log", new RotatedPillarBlock(Properties.m_284310_().m_60978_(2f))),
        f_50050_ = register("oak_leaves", new LeavesBlock(Properties.m_284310_().m_60978_(0.2f).m_60977_().m_60955_()), BlockTags.f_13035_),
        f_50746_ = register("oak_sapling", new BushBlock(Properties.m_284310_().m_60910_().m_60977_())),
        f_50034_ = register("grass", new BushBlock(Properties.m_284310_().m_60910_().m_280170_())),
        f_50070_ = register("sweet_berry_bush", new BushBlock(Properties.m_284310_().m_60977_().m_60955_())),
        f_50033_ = register("cobweb", new Block(Properties.m_284310_().m_60910_().m_60978_(4f))),
        f_50142_ = register("iron_bars", new Block(Properties.m_284310_().m_60913_(5f, 6f).m_60955_()));
    /**
     * Each block's tags here are only the ones listed when it is registered; in Minecraft, block
     * tags are loaded from data packs rather than fixed by code.
     */
    @SafeVarargs
    static Block register(String id, Block block, TagKey<Block>... tags) { ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block); block.tags.addAll(List.of(tags)); return block; }
}
