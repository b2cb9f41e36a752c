// Stand-in for Minecraft 1.20.1 net.minecraft.tags.BlockTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13035_ = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("leaves"));
    public static final TagKey<Block> f_278411_ = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("replaceable"));
    public static final TagKey<Block> f_13106_ = create("logs"), f_144280_ = create("mineable/axe"), f_144281_ = create("mineable/hoe"),
        f_144282_ = create("mineable/pickaxe"), f_144283_ = create("mineable/shovel");
    static TagKey<Block> create(String name) { return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name)); }
}
