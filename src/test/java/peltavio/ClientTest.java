/*
 * Drives the mod's client-side handlers by posting Forge render, tick and player events against a
 * fresh client level and local player. What the mod drew is then asserted from the shared buffer
 * source. Its drawn list records flushed batches, its open map holds buffers still being filled,
 * and GUI blits are read from a GuiGraphics. Several tests reach the running server through
 * JobsTest and ServerLifecycleHooks, so that server must already be up. Server-side effect calls
 * feed TMClient.SPARKS, which client ticks then age out.
 */
package peltavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import tc4revival.research.ResearchCatalog;
import thaumcraft.api.research.ResearchTooltipEvent;

/**
 * The client jobs on the stand-in client: what the mod draws is read back from the recording
 * buffers and GUI.
 */
class ClientTest
{
    /**
     * Shared by every test. join resets the buffer source's recordings, so assertions see only the
     * current test's drawing.
     */
    Minecraft mc = Minecraft.m_91087_();
    LocalPlayer player;
    MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();

    @BeforeEach
    void join()
    {
        // The client level borrows the registries of JobsTest's server level, so item, block and
        // entity ids resolve exactly as they do on the server.
        ClientLevel level = new ClientLevel(Level.f_46428_, JobsTest.level().m_9598_());
        player = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "TMClient"));
        mc.setLevel(level, player);
        buffers.drawn.clear();
        buffers.open.clear();
    }

    void stage(RenderLevelStageEvent.Stage stage)
    {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), 0, new Camera(Vec3.f_82478_, 0, 0)));
    }

    List<String> drawn()
    {
        // Each batch is rendered as "renderType:vertexCount" so that whole frames compare as
        // lists.
        return buffers.drawn.stream().map(batch -> batch.type().name() + ":" + batch.vertices().size()).toList();
    }

    @Test
    void effectPacketsReachNearClientsAndSparksLiveOutTheirLife()
    {
        var server = ServerLifecycleHooks.getCurrentServer();
        var receiver = JobsTest.player("TMReceiver");
        server.players().add(receiver);
        // Only this packet, at the receiver's own position, should arrive. The sparkles 65 blocks
        // away and the healing 70 blocks away stay out, which leaves exactly 3 sparks.
        TMEffects.sparkles(JobsTest.level(), receiver.m_20182_(), 3, 5, 1, 0);
        TMEffects.sparkles(JobsTest.level(), receiver.m_20182_().m_82520_(65, 0, 0), 2, 0, 1, 0);
        TMEffects.healing(JobsTest.level(), receiver.m_20182_().m_82520_(70, 0, 0));
        assertEquals(3, TMClient.SPARKS.size());
        stage(RenderLevelStageEvent.Stage.AFTER_PARTICLES);
        // Three sparks at four vertices each give softParticles:12. The runes batch is flushed
        // empty.
        assertEquals(List.of("runes:0", "softParticles:12"), drawn());
        // After 18 client end-ticks, every spark from the first burst has expired.
        for (int i = 0; i < 18; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertTrue(TMClient.SPARKS.isEmpty());
        TMEffects.healing(JobsTest.level(), receiver.m_20182_().m_82520_(0, 0, 60));
        server.players().remove(receiver);
        // The receiver is still listed when the healing at 60 blocks is sent, so it arrives and
        // adds 36 sparks. Every one of them lies within 3 blocks of that point, since squared
        // distance is under 9.
        assertEquals(36, TMClient.SPARKS.size());
        assertTrue(TMClient.SPARKS.stream().allMatch(s -> s.position.m_82557_(receiver.m_20182_().m_82520_(0, 0, 60)) < 9));
    }

    @Test
    void movingPlayersInBootsLeaveMotes()
    {
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(TaintedMagic.item("voidwalker_boots")));
        player.m_20256_(new Vec3(0.3, 0, 0));
        // Forty client ticks at a speed of 0.3 give the boots' motes time to be emitted before the
        // frame is rendered.
        for (int i = 0; i < 40; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        stage(RenderLevelStageEvent.Stage.AFTER_PARTICLES);
        assertTrue(buffers.drawn.stream().anyMatch(batch -> batch.type().name().equals("sharpTranslucent") && !batch.vertices().isEmpty()));
    }

    @Test
    void projectilesHaveTheirRenderers()
    {
        for (var type : List.of(TaintedMagic.DARK.get(), TaintedMagic.DIFFUSION.get(), TaintedMagic.SHARD.get()))
        {
            var entity = type.m_20615_(player.m_9236_());
            mc.entityRenderers.renderer(entity).m_7392_(entity, 0, 0, new PoseStack(), buffers, 240);
        }
        // Dividing the open vertices by four counts quads: one quad for each of the three
        // projectile renderers.
        assertEquals(3, buffers.open.values().stream().mapToInt(b -> b.vertices.size()).sum() / 4);
    }

    @Test
    void katanaDrawsInTheGuiAtTheHipAndOnTheHud()
    {
        ItemStack katana = new ItemStack(TaintedMagic.item("voidmetal_katana"));
        katana.m_41784_().m_128405_("inscription", 1);
        IClientItemExtensions.of(katana).getCustomRenderer().m_108829_(katana, ItemDisplayContext.GUI, new PoseStack(), buffers, 240, 0);
        // Inscription 1 makes the GUI renderer emit 112 runes vertices, which is 28 quads.
        assertEquals(112, buffers.open.entrySet().stream().filter(e -> e.getKey().name().equals("runes")).mapToInt(e -> e.getValue().vertices.size()).sum());
        buffers.open.clear();
        player.m_150109_().m_6836_(0, katana);
        katana.m_41783_().m_128405_("cooldown", 70);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, new PoseStack(), buffers, 240));
        // Held, the katana at the hip is its sheath alone: one box.
        assertEquals(24, buffers.open.values().stream().mapToInt(b -> b.vertices.size()).sum());
        GuiGraphics gui = new GuiGraphics(320, 240);
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(gui));
        // With a cooldown of 70 set on the held katana, the HUD draws exactly 8 fully opaque
        // blits.
        assertEquals(8, gui.blits.stream().filter(blit -> blit.color()[3] == 1).count());
    }

    @Test
    void sashSpeedsItsWalkingWearerFromTheirOwnTickUntilSwitchedOff()
    {
        ItemStack sash = new ItemStack(TaintedMagic.item("voidwalker_sash"));
        ServerJobsTest.wear(player, "belt", sash);
        // A positive forward input meets the sash condition in TMRuntime.tick. The client tick
        // then adds z motion, because the sash starts switched on.
        player.f_20902_ = 1;
        player.m_8119_();
        double on = player.m_20184_().f_82481_;
        player.m_20256_(Vec3.f_82478_);
        var server = JobsTest.player("TMSash");
        server.m_20260_(true);
        // The server player holds the very stack the client player wears. Toggling it there
        // therefore switches the worn sash off too, and the next client tick adds no z motion.
        server.m_21008_(InteractionHand.MAIN_HAND, sash);
        sash.m_41720_().m_7203_(JobsTest.level(), server, InteractionHand.MAIN_HAND);
        player.m_8119_();
        assertEquals(List.of(true, "Speed boost: off", 0.0), List.of(on > 0, server.lastMessage.getString(), player.m_20184_().f_82481_));
    }

    @Test
    void charmCircleKeyTintLayersAndExtraModel()
    {
        ItemStack charm = new ItemStack(TaintedMagic.item("flyte_charm"));
        charm.m_41714_(Component.m_237113_("Renamed charm"));
        player.m_150109_().m_36054_(charm);
        stage(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS);
        // Carrying the charm alone makes the translucent-block stage draw one quad of soft
        // particles.
        assertEquals(List.of("softParticles:4"), drawn());
        ItemStack key = new ItemStack(TaintedMagic.item("gate_key"));
        key.m_41784_().m_128405_("colour", 240);
        // Layer 0 stays untinted white, while layer 1 takes its tint from the colour tag.
        assertTrue(mc.itemColors.get(key.m_41720_()).getColor(key, 0) == 0xFFFFFF && mc.itemColors.get(key.m_41720_()).getColor(key, 1) != 0xFFFFFF);
        assertEquals(3, List.of("warpwood_leaves", "warpwood_sapling", "nightshade_bush").stream().filter(id -> ItemBlockRenderTypes.LAYERS.get(TaintedMagic.block(id)).name().equals("cutout")).count());
        assertTrue(mc.extraModels.contains(new ResourceLocation("taintedmagic:item/itemfocusmagemace_orn")));
    }

    @Test
    void researchTagAndBackgroundFollowTheConfig()
    {
        var open = new ResearchTooltipEvent("taintedmagic:voidwalker_boots", false, Component.m_237113_("Boots"));
        var locked = new ResearchTooltipEvent("taintedmagic:voidwalker_boots", true, Component.m_237113_("Boots"));
        MinecraftForge.EVENT_BUS.post(open);
        MinecraftForge.EVENT_BUS.post(locked);
        // An open entry gets the "[TM] " prefix, while a locked one keeps its plain text.
        assertEquals(List.of("[TM] Boots", "Boots"), List.of(open.description().getString(), locked.description().getString()));
        // Host's config sets customBackground, which replaces the background setup registers with
        // the mod's own texture.
        assertEquals("taintedmagic:textures/gui/gui_tm_researchback.png", ResearchCatalog.CATEGORIES.get("TAINTEDMAGIC").background());
    }
}
