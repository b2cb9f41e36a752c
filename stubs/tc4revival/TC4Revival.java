// Stand-in for the base mod's @Mod class tc4revival.TC4Revival (mod id thaumcraft).
package tc4revival;


import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.content.ExplosiveOrbEntity;
import tc4revival.content.FortressProtection;
import tc4revival.content.TCEffects;
import tc4revival.content.TCItems;
import tc4revival.content.TaintSwarmEntity;
import top.theillusivec4.curios.api.CuriosApi;

@Mod("thaumcraft")
public class TC4Revival {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "thaumcraft");
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "thaumcraft");
    public static final RegistryObject<Block> SILVERWOOD_SAPLING = BLOCKS.register("silverwood_sapling", () -> new BushBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50746_).m_60977_()) {});
    public static final RegistryObject<EntityType<TaintSwarmEntity>> TAINT_SWARM = ENTITIES.register("taint_swarm", () -> EntityType.Builder.<TaintSwarmEntity>m_20704_(TaintSwarmEntity::new, MobCategory.MONSTER)
            .m_20699_(2f, 2f).m_20702_(64).m_20712_("thaumcraft:taint_swarm"));
    public static final RegistryObject<EntityType<ExplosiveOrbEntity>> EXPLOSIVE_ORB = ENTITIES.register("explosive_orb", () -> EntityType.Builder.<ExplosiveOrbEntity>m_20704_(ExplosiveOrbEntity::new, MobCategory.MISC)
            .m_20699_(0.5f, 0.5f).m_20702_(64).m_20717_(1).m_20712_("thaumcraft:explosive_orb"));

    public TC4Revival() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(bus);
        TCItems.ITEMS.register(bus);
        ENTITIES.register(bus);
        TCEffects.EFFECTS.register(bus);
        CuriosApi.addSlot("necklace", 1);
        MinecraftForge.EVENT_BUS.register(FortressProtection.class);
    }
}
