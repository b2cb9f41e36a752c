package peltavio;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.Aspect;
import tc4revival.content.CastingWandItem;
import tc4revival.content.FocusUpgrade;
import tc4revival.content.TCEffects;
import tc4revival.content.WandFocusItem;
import tc4revival.content.WandInventory;
import tc4revival.content.WandParts;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ResearchCatalog;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Server-side behaviour that is not tied to one item: the event handlers registered by
 * TaintedMagic, common setup, and the helpers the items share.
 */
public class TMRuntime
{
    /**
     * Marks, in the player's persistent data, flight granted through a carried flyte charm; it is
     * saved with the player, so the mark outlives a restart.
     */
    static final String CHARM_FLIGHT = TaintedMagic.ID + ":charmFlight";

    public static void setup()
    {
        TMEffects.register();
        WandParts.Rod.register(new WandParts.Rod(TaintedMagic.ID + ":warpwood", 250, TMRuntime::recharge));
        WandParts.Rod.register(new WandParts.Rod(TaintedMagic.ID + ":warpwood_staff", 500, TMRuntime::recharge));
        WandParts.Cap.register(new WandParts.Cap(TaintedMagic.ID + ":shadowmetal", 0.65F));
        for (var cap : List.of("cloth", "crimsoncloth", "shadowcloth"))
            WandParts.Cap.register(new WandParts.Cap(TaintedMagic.ID + ":" + cap, 1F));
        FocusUpgrade.register(TaintedMagic.ID + ":diffusion");
        ResearchCatalog.registerCategory("TAINTEDMAGIC", TaintedMagic.ID + ":shard_of_creation", "thaumcraft:textures/gui/gui_researchback.png");
        for (var id : TaintedMagic.CONTENT.keySet())
            if (!id.equals("lumos")) ResearchCatalog.addEntry("TAINTEDMAGIC", TaintedMagic.ID + ":" + id);
    }

    /**
     * Warpwood rods gain one whole vis of every primal aspect once per period of the holder's age,
     * the period shrinking as permanent warp grows. Warp ward suspends it.
     */
    static void recharge(ItemStack wand, Player holder)
    {
        if (holder.m_21023_(TCEffects.WARP_WARD.get()) || !(holder.m_9236_() instanceof ServerLevel level)) return;
        int warp = KnowledgeSavedData.get(level.m_7654_()).update(holder.m_20148_(), holder.m_217043_()::m_188503_, knowledge -> knowledge.warp(PlayerKnowledge.WarpKind.PERMANENT));
        if (warp <= 0 || holder.f_19797_ % Math.max(1, Math.round(TMConfig.WARP_REFRESH.get().floatValue() / warp)) != 0) return;
        for (var aspect : Aspect.PRIMALS)
            ((CastingWandItem) wand.m_41720_()).addVis(wand, aspect, 100);
    }

    public static boolean consumeInventory(Player player, Map<Aspect, Integer> costs, boolean doIt)
    {
        return WandInventory.consume(player, costs, doIt);
    }

    @SubscribeEvent
    public void fall(LivingFallEvent event)
    {
        if (event.getEntity().m_6844_(EquipmentSlot.FEET).m_41720_() instanceof TMArmor.Boots) event.setCanceled(true);
    }

    /**
     * A melee hit with a mage mace wand is paid from that wand; without the vis the hit does not
     * land.
     */
    @SubscribeEvent
    public void attack(LivingAttackEvent event)
    {
        if (!(event.getSource().m_7640_() instanceof Player player) || event.getSource().m_7639_() != player) return;
        ItemStack wand = player.m_21205_();
        if (!(wand.m_41720_() instanceof CastingWandItem item) || !(WandFocusItem.attached(wand).m_41720_() instanceof MagicFocus focus) || !focus.id.equals("mage_mace")) return;
        if (item.consume(wand, Map.of(MagicFocus.aspect("perditio"), 10), true)) TMEffects.lightning(player, event.getEntity());
        else event.setCanceled(true);
    }

    @SubscribeEvent
    public void tick(TickEvent.PlayerTickEvent event)
    {
        Player player = event.player;
        if (event.phase != TickEvent.Phase.END) return;
        // The sash speeds up walking while it is switched on. It acts where walking happens: the
        // walking player's own client, which alone has the forward input and moves the player.
        if (player.m_9236_().f_46443_)
        {
            ItemStack sash = worn(player, "belt");
            if (!sash.m_41619_() && TMCurio.speed(sash) && player.f_20902_ > 0)
                player.m_19920_(player.m_20096_() ? 0.05F : 0.02F, new Vec3(0, 0, 1));
            return;
        }
        flyte(player);
        if (!worn(player, "ring").m_41619_()) lumos(player);
    }

    void flyte(Player player)
    {
        Abilities abilities = player.m_150110_();
        CompoundTag data = player.getPersistentData();
        if (player.m_7500_()) return;
        if (player.m_150109_().m_18947_(TaintedMagic.item("flyte_charm")) > 0)
        {
            if (!abilities.f_35936_)
            {
                data.m_128379_(CHARM_FLIGHT, true);
                abilities.f_35936_ = true;
                // The client learns of the changed abilities only when they are sent.
                player.m_6885_();
            }
            // Only actual flight the charm granted costs vis; flight from elsewhere is left alone.
            if (!data.m_128471_(CHARM_FLIGHT) || !abilities.f_35935_ || consumeInventory(player, Map.of(MagicFocus.aspect("aer"), 15), true)) return;
        }
        else if (!data.m_128471_(CHARM_FLIGHT)) return;
        data.m_128473_(CHARM_FLIGHT);
        abilities.f_35936_ = false;
        abilities.f_35935_ = false;
        player.m_6885_();
    }

    /**
     * Keeps a temporary lumos light in the wearer's eye block; its Tile removes it once the
     * wearer no longer refreshes it.
     */
    static void lumos(Player player)
    {
        Level level = player.m_9236_();
        Vec3 eye = player.m_146892_();
        BlockPos pos = BlockPos.m_274561_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
        boolean placed = level.m_46859_(pos) && level.m_46597_(pos, TaintedMagic.block("lumos").m_49966_());
        // A light placed by the lumos focus (life 0) is permanent and stays so.
        if (level.m_7702_(pos) instanceof LumosBlock.Tile tile && (placed || tile.life > 0)) tile.life = LumosBlock.Tile.RING_LIFE;
    }

    /**
     * The first TMCurio worn in the named Curios slot, or an empty stack.
     */
    static ItemStack worn(Player player, String slot)
    {
        return CuriosApi.getCuriosInventory(player).resolve().flatMap(curios -> curios.getStacksHandler(slot)).map(handler ->
        {
            for (int i = 0; i < handler.getStacks().getSlots(); i++)
                if (handler.getStacks().getStackInSlot(i).m_41720_() instanceof TMCurio) return handler.getStacks().getStackInSlot(i);
            return ItemStack.f_41583_;
        }).orElse(ItemStack.f_41583_);
    }

    /**
     * A dropped salt acts once it is 100 ticks old: salis_aevus moves the time to the night of the
     * current day, never back, and salis_tempestas brings a thunderstorm. The drop is used up.
     */
    public static void saltTick(ItemEntity entity, UtilityItem salt)
    {
        if (entity.m_32059_() < 100 || !(entity.m_9236_() instanceof ServerLevel level)) return;
        if (salt.kind.equals("salis_aevus"))
        {
            long night = level.m_46468_() / 24000 * 24000 + 14000;
            level.m_8615_(night > level.m_46468_() ? night : night + 24000);
        }
        else level.m_8606_(0, 6000, true, true);
        sound(level, entity.m_20183_(), "thaumcraft:wand", 1, 1);
        entity.m_146870_();
    }

    public static void sound(Level level, BlockPos pos, String id, float volume, float pitch)
    {
        level.m_5594_(null, pos, SoundEvent.m_262824_(new ResourceLocation(id)), SoundSource.PLAYERS, volume, pitch);
    }

    public static Item item(String id)
    {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    public static Block block(String id)
    {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    public static DamageSource nightshade(Level level)
    {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(TaintedMagic.ID + ":nightshade"))));
    }
}
