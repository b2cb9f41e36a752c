// Stand-in for Minecraft 1.20.1 net.minecraft.tags.BlockTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13035_ = TagKey.m_203882_(Registries.f_256747_, ResourceLocation.parse("leaves"));
    public static final TagKey<Block> f_278411_ = TagKey.m_203882_(Registries.f_256747_, ResourceLocation.parse("replaceable"));
}
