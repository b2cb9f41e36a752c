// Stand-in for Forge net.minecraftforge.registries.ForgeRegistries: the game registries, also found by registry name.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    private static final Map<ResourceLocation, IForgeRegistry<?>> BY_NAME = new LinkedHashMap<>();
    public static final IForgeRegistry<Block> BLOCKS = byName(ResourceLocation.parse("block"));
    public static final IForgeRegistry<Item> ITEMS = byName(ResourceLocation.parse("item"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = byName(ResourceLocation.parse("entity_type"));
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = byName(ResourceLocation.parse("block_entity_type"));
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = byName(ResourceLocation.parse("recipe_serializer"));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = byName(ResourceLocation.parse("sound_event"));
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = byName(ResourceLocation.parse("mob_effect"));
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = byName(ResourceLocation.parse("creative_mode_tab"));

    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> byName(ResourceLocation name) { return (IForgeRegistry<V>) BY_NAME.computeIfAbsent(name, ForgeRegistry::new); }
    public static Collection<IForgeRegistry<?>> all() { return BY_NAME.values(); }
}
