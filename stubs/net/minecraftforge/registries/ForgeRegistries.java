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
    public static final IForgeRegistry<Block> BLOCKS = byName(new ResourceLocation("block"));
    public static final IForgeRegistry<Item> ITEMS = byName(new ResourceLocation("item"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = byName(new ResourceLocation("entity_type"));
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = byName(new ResourceLocation("block_entity_type"));
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = byName(new ResourceLocation("recipe_serializer"));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = byName(new ResourceLocation("sound_event"));
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = byName(new ResourceLocation("mob_effect"));
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = byName(new ResourceLocation("creative_mode_tab"));

    /**
     * An unknown name gets a new empty registry here, whereas Forge's registry manager returns
     * null for names it does not hold.
     */
    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> byName(ResourceLocation name) { return (IForgeRegistry<V>) BY_NAME.computeIfAbsent(name, ForgeRegistry::new); }
    public static Collection<IForgeRegistry<?>> all() { return BY_NAME.values(); }
}
