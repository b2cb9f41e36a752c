/*
 * Registers the mod's items, blocks, lumos block entity, projectile entities, recipe serializer,
 * sounds and creative tab through Forge deferred registers, and attaches those registers to the
 * mod event bus when the mod is constructed. Class initialisation runs the static block last,
 * after all field initialisers, so every entry below is queued before the constructor attaches the
 * registers. Items and blocks are also kept in insertion-ordered maps keyed by bare id, which
 * item() and block() read back and which set the creative tab's order. Those lookups only resolve
 * after the matching registry event has fired.
 */
package peltavio;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(TaintedMagic.ID)
public class TaintedMagic
{
    public static final String ID = "taintedmagic";

    /**
     * Each register is created with the mod id, so a name passed to register becomes
     * taintedmagic:<name>.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ID);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPES = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, ID);
    public static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, ID);
    /**
     * The supplier runs only when the registry fires, and by then the static block has put "lumos"
     * into BLOCK_CONTENT. Calling block() eagerly here would fail, because BLOCK_CONTENT is
     * declared further down and is still null at this point of class initialisation.
     */
    public static final RegistryObject<BlockEntityType<LumosBlock.Tile>> LUMOS_TILE = TILES.register("lumos", () -> BlockEntityType.Builder.m_155273_(LumosBlock.Tile::new, block("lumos")).m_58966_(null));
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, ID);
    /**
     * Item handles in the order add was called; the creative tab walks this order, and a repeated
     * id would replace the earlier entry.
     */
    public static final Map<String, RegistryObject<Item>> CONTENT = new LinkedHashMap<>();
    /**
     * Holds every block added through addBlock, keyed the same way as CONTENT.
     */
    public static final Map<String, RegistryObject<Block>> BLOCK_CONTENT = new LinkedHashMap<>();

    /**
     * Reads CONTENT and resolves the handle; an id never passed to add gives a
     * NullPointerException, and resolving before the item registry has fired also fails.
     */
    public static Item item(String id)
    {
        return CONTENT.get(id).get();
    }

    /**
     * Same lookup over BLOCK_CONTENT, with the same failures for an unknown id or a call before
     * block registration.
     */
    public static Block block(String id)
    {
        return BLOCK_CONTENT.get(id).get();
    }

    /**
     * The factory is wrapped, not called, so it runs only when the item registry fires and may
     * refer to other entries by id.
     */
    public static RegistryObject<Item> add(String id, Supplier<? extends Item> factory)
    {
        RegistryObject<Item> value = ITEMS.register(id, () -> factory.get());
        CONTENT.put(id, value);
        return value;
    }

    /**
     * Every block added here also gets a plain BlockItem under the same id, so it lands in CONTENT
     * and the creative tab too.
     */
    public static RegistryObject<Block> addBlock(String id, Supplier<? extends Block> factory)
    {
        RegistryObject<Block> value = BLOCKS.register(id, () -> factory.get());
        BLOCK_CONTENT.put(id, value);
        // value.get() inside this supplier works because Forge fills the block registry before the
        // item registry.
        add(id, () -> new BlockItem(value.get(), new Item.Properties()));
        return value;
    }

    /**
     * The three projectile types differ in hitbox size, 0.5, 0.1 and 0.2, and share tracking range
     * 64 and update interval 1; DIFFUSION reuses the DarkMatterProjectile class with only the
     * smaller box.
     */
    public static final RegistryObject<EntityType<DarkMatterProjectile>> DARK = ENTITIES.register("dark_matter", () -> EntityType.Builder.<DarkMatterProjectile>m_20704_(DarkMatterProjectile::new, MobCategory.MISC)
            .m_20699_(0.5f, 0.5f).m_20702_(64).m_20717_(1).m_20712_(ID + ":dark_matter"));
    public static final RegistryObject<EntityType<DarkMatterProjectile>> DIFFUSION = ENTITIES.register("diffusion", () -> EntityType.Builder.<DarkMatterProjectile>m_20704_(DarkMatterProjectile::new, MobCategory.MISC)
            .m_20699_(0.1f, 0.1f).m_20702_(64).m_20717_(1).m_20712_(ID + ":diffusion"));
    public static final RegistryObject<EntityType<HomingShardProjectile>> SHARD = ENTITIES.register("homing_shard", () -> EntityType.Builder.<HomingShardProjectile>m_20704_(HomingShardProjectile::new, MobCategory.MISC)
            .m_20699_(0.2f, 0.2f).m_20702_(64).m_20717_(1).m_20712_(ID + ":homing_shard"));
    /**
     * The serializer builds the recipe from its id and category alone, so the recipe file holds no
     * ingredients and matching is done in VoidBloodRecipe.
     */
    public static final RegistryObject<SimpleCraftingRecipeSerializer<VoidBloodRecipe>> VOID_RECIPE = RECIPES.register("void_blood", () -> new SimpleCraftingRecipeSerializer<>(VoidBloodRecipe::new));

    /**
     * Besides attaching the registers, puts a TMRuntime instance on the game event bus and
     * registers the server config spec.
     */
    public TaintedMagic()
    {
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        BLOCKS.register(bus);
        TILES.register(bus);
        ENTITIES.register(bus);
        RECIPES.register(bus);
        SOUNDS.register(bus);
        TABS.register(bus);
        MinecraftForge.EVENT_BUS.register(new TMRuntime());
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, TMConfig.SPEC);
        // enqueueWork runs TMRuntime.setup on the main thread instead of inside the parallel
        // common-setup dispatch.
        bus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(TMRuntime::setup));
    }

    static
    {
        // Ids containing creation, here shard_of_creation and fragment_of_creation, get epic
        // rarity; the other materials get uncommon.
        for (var id : List.of("shadowmetal_ingot", "shadow_imbued_cloth", "crimson_stained_cloth", "warped_unbalanced_shard",
                "tainted_unbalanced_shard", "shard_of_creation", "thaumic_alloy_plate", "crimson_alloy_plate", "shadowmetal_nugget",
                "primordial_nodule", "primordial_mote", "fragment_of_creation", "wand_rod_warpwood", "wand_rod_warpwood_staff",
                "wand_cap_shadowmetal", "wand_cap_cloth", "wand_cap_crimsoncloth", "wand_cap_shadowcloth"))
        {
            add(id, () -> new Item(new Item.Properties().m_41497_(id.contains("creation") ? Rarity.EPIC : Rarity.UNCOMMON)));
        }
        for (var id : List.of("void_blood", "crimson_blood", "magic_funguar", "nightshade_berries", "salis_tempestas", "salis_aevus",
                "warp_fertilizer", "gate_key", "flyte_charm"))
        {
            // One UtilityItem class serves all these kinds by receiving its own id and branching
            // on it.
            add(id, () -> new UtilityItem(id));
        }
        for (var id : List.of("taint_swarm", "dark_matter", "mage_mace", "shockwave", "vis_shard", "lumos"))
        {
            // The registry name gets a focus_ prefix while MagicFocus receives the bare id, so
            // focus_lumos is built with lumos.
            add("focus_" + id, () -> new MagicFocus(id));
        }
        for (var id : List.of("void", "shadow"))
        {
            // Two sets times three armour types give six pieces named like void_fortress_ plus the
            // type's name; the flag is true only for the shadow set.
            for (var type : List.of(ArmorItem.Type.HELMET, ArmorItem.Type.CHESTPLATE, ArmorItem.Type.LEGGINGS))
            {
                add(id + "_fortress_" + type.m_266355_(), () -> new TMArmor.Fortress(type, id.equals("shadow")));
            }
        }
        add("warped_goggles", () -> new TMArmor.Goggles(false));
        add("voidmetal_goggles", () -> new TMArmor.Goggles(true));
        add("voidwalker_boots", TMArmor.Boots::new);
        add("voidwalker_sash", () -> new TMCurio(false));
        add("lumos_ring", () -> new TMCurio(true));
        add("shadowmetal_pick", TMTools.Pick::new);
        add("shadowmetal_axe", TMTools.Axe::new);
        add("shadowmetal_spade", TMTools.Spade::new);
        add("shadowmetal_hoe", TMTools.Hoe::new);
        add("shadowmetal_sword", () -> new TMTools.Blade(false));
        add("primal_blade", () -> new TMTools.Blade(true));
        add("hollow_dagger", TMTools.HollowDagger::new);
        add("thaumic_disassembler", DisassemblerItem::new);
        // Index 0, 1 and 2 pair the thaumium, voidmetal and shadowmetal katanas with material
        // numbers 0 to 2.
        for (int index = 0; index < 3; index++)
        {
            // Copied into a new local because the lambda can only capture an effectively final
            // variable and index changes each pass.
            var material = index;
            add(List.of("thaumium_katana", "voidmetal_katana", "shadowmetal_katana").get(index), () -> new KatanaItem(material));
        }
        addBlock("warpwood_log", Warpwood.Log::new);
        // Planks copy the properties of an existing vanilla block, then set hardness 2.0 and blast
        // resistance 5.0.
        addBlock("warpwood_planks", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_).m_60913_(2.0f, 5.0f)));
        addBlock("warpwood_leaves", Warpwood.Leaves::new);
        addBlock("warpwood_sapling", Warpwood.Sapling::new);
        addBlock("nightshade_bush", Warpwood.Nightshade::new);
        addBlock("lumos", LumosBlock::new);
        for (var id : List.of("shockwave", "shard"))
        {
            // Each sound's location is taintedmagic:<id>, the same as its registry name.
            SOUNDS.register(id, () -> SoundEvent.m_262824_(new ResourceLocation(ID + ":" + id)));
        }
        // The lumos light block is hidden from the creative tab
        TABS.register("main", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup." + ID))
                .m_257737_(() -> new ItemStack(item("shard_of_creation")))
                .m_257501_((params, out) -> CONTENT.forEach((key, value) ->
                {
                    // Items are offered in CONTENT's insertion order, so the order of the add
                    // calls above is the tab order.
                    if (!key.equals("lumos")) out.m_246326_(value.get());
                })).m_257652_());
    }
}
