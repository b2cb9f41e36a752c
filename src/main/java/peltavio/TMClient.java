/*
 * Client-side visuals: short-lived spark and wisp particles, renderers for the mod's projectiles
 * and katana, a katana drawn on the player's body, a circle that spins under the local player, and
 * a katana charge bar on the HUD. Effect handlers push particles into the shared SPARKS list. The
 * tick handler ages and moves them and drops expired ones, and the level-stage handler draws them
 * after vanilla particles as quads that face the camera. SPARKS is tied to the level stored in
 * world and is cleared whenever a spawn or tick sees a different level, so particles never carry
 * across worlds. Every billboard here, particles and HUD excepted, is drawn through quad; the
 * nested Registration class handles mod-bus setup events.
 */
package peltavio;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import tc4revival.client.EldritchOrbRenderer;
import tc4revival.client.TCRenderTypes;

import thaumcraft.api.research.ResearchTooltipEvent;

@Mod.EventBusSubscriber(modid = TaintedMagic.ID, value = Dist.CLIENT)
public class TMClient {

    @SubscribeEvent
    public static void researchTooltip(ResearchTooltipEvent e) {

        // Only unlocked research in this mod's namespace gets the tag, and only while the config
        // option is on; the tag goes in front of the existing description.
        if (!e.locked() && e.research().startsWith("taintedmagic:") && TMConfig.RESEARCH_TAGS.get())
            e.setDescription(Component.m_237113_("[TM] ").m_7220_(e.description()));

    }


    final static ResourceLocation PARTICLES = new ResourceLocation("thaumcraft:textures/misc/particles.png");
    final static ResourceLocation SCRIPT = new ResourceLocation("thaumcraft:textures/misc/script.png");


    /**
     * Live particles shared by the spawn helpers, tick and render; sparkles evicts the oldest
     * entries once the list holds 4000.
     */
    final static ArrayList<Spark> SPARKS = new ArrayList<>();
    /**
     * Level that the entries in SPARKS belong to; a mismatch with the current level empties the
     * list.
     */
    static ClientLevel world;
    /**
     * Created on first use by worn and reused every frame for its sheath and blade parts.
     */
    static ItemRenderer hipRenderer;

    /**
     * Spawns at most 200 sparks per message, so a count of 500 yields 200. Once the list reaches
     * 4000, index 0 (the oldest) is removed before each add, which holds the size at 4000.
     */
    public static void sparkles(TMEffects.Sparkles m) {
        ClientLevel l = Minecraft.m_91087_().f_91073_;
        if (l == null) return;
        // Resetting here as well as in tick means that when sparks arrive before the first tick on
        // a new level, tick finds world already matching and does not wipe them.
        if (world != l) {
            SPARKS.clear();
            world = l;
        }
        for (int i = 0; i < Math.min(200, m.count()); i++) {
            if (SPARKS.size() >= 4000) SPARKS.remove(0);
            SPARKS.add(new Spark(m, l));
        }
    }

    /**
     * Each of the 18 rounds adds one wisp near the point and routes one more single spark through
     * sparkles. The random offsets spread twice as far vertically as horizontally.
     */
    public static void healing(Vec3 at) {
        ClientLevel l = Minecraft.m_91087_().f_91073_;
        if (l == null) return;
        for (int i = 0; i < 18; i++) {
            Vec3 p = at.m_82520_(l.f_46441_.m_188583_() * 0.25, l.f_46441_.m_188583_() * 0.5, l.f_46441_.m_188583_() * 0.25);
            Wisp s = new Wisp(new TMEffects.Sparkles(p, 1, 3, 0.25F + l.f_46441_.m_188501_() * 0.25F, 0.02F), l);
            // Overrides the position the constructor jittered so the wisp starts exactly at p;
            // previous is set too so the first frame interpolates from p and draws no streak.
            s.position = p;
            s.previous = p;
            SPARKS.add(s);

            sparkles(new TMEffects.Sparkles(at.m_82520_(l.f_46441_.m_188583_() * 0.25, l.f_46441_.m_188583_() * 0.5, l.f_46441_.m_188583_() * 0.25), 1, 5, 1F, 0.1F));

        }
    }

    public static void diffusionImpact(Entity e) {
        ClientLevel l = Minecraft.m_91087_().f_91073_;
        if (l == null) return;
        // Each component is the difference of two uniform floats scaled by 0.3, so it lies in
        // (-0.3, 0.3) and clusters near zero.
        Vec3 offset = new Vec3(
                (l.f_46441_.m_188501_() - l.f_46441_.m_188501_()) * 0.3,
                (l.f_46441_.m_188501_() - l.f_46441_.m_188501_()) * 0.3,
                (l.f_46441_.m_188501_() - l.f_46441_.m_188501_()) * 0.3
        );
        Wisp s = new Wisp(new TMEffects.Sparkles(e.m_20182_().m_82549_(offset), 1, 5, 0.3F, 0.02F), l);
        s.position = e.m_20182_().m_82549_(offset);
        s.previous = s.position;
        // Velocity points along the offset, so the wisp drifts away from the entity. With life 40
        // and an x offset of 0.2, the start speed is 0.2 * 7 / 40 = 0.035 per tick, decaying by
        // the Wisp drag.
        s.velocity = offset.m_82490_(7.0 / s.life);
        SPARKS.add(s);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent e) {
        // Runs once per tick, at the end phase only.
        if (e.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // Also clears when the level becomes null, such as on leaving a world.
        if (mc.f_91073_ != world) {
            SPARKS.clear();
            world = mc.f_91073_;
        }
        // While paused, particles neither age nor move, but render still draws them in place.
        if (mc.m_91104_()) return;
        for (Spark spark : SPARKS) spark.tick();
        // Removal follows ticking, so a spark is gone on the tick its age reaches life.
        SPARKS.removeIf(s -> s.age >= s.life);
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent e) {
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || SPARKS.isEmpty()) return;
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        // Two passes: normal sparks first with the runes type, then dark ones with the
        // soft-particle type. Each pass flushes its own batch, which fixes that draw order.
        for (boolean dark : new boolean[]{false, true}) {
            RenderType type = dark ? TCRenderTypes.softParticles(PARTICLES) : TCRenderTypes.runes(PARTICLES);
            VertexConsumer out = buffers.m_6299_(type);
            for (Spark s : SPARKS) {
                if (s.dark != dark) continue;
                PoseStack pose = e.getPoseStack();
                pose.m_85836_();
                // Interpolates from the last tick position to the current one by the partial tick,
                // relative to the camera; the camera rotation then turns the quad to face the
                // viewer.
                Vec3 p = s.previous
                        .m_165921_(s.position, e.getPartialTick())
                        .m_82546_(e.getCamera().m_90583_());
                pose.m_85837_(p.f_82479_, p.f_82480_, p.f_82481_);
                pose.m_252781_(e.getCamera().m_253121_());

                // Integer division then modulo picks one of 4 frames, each 1/16 wide, advancing
                // every multiplier ticks. With multiplier 6 and age 13: 13 / 6 = 2, 2 % 4 = 2, u =
                // 0.125. Wisps always use column 0.
                float u = s instanceof Wisp ? 0 : s.age / s.multiplier % 4 / 16.0F;
                boolean wisp = s instanceof Wisp;
                // Half size shrinks linearly with age: size * (life - age + 1) / life. With life
                // 18 and age 9 that is size * 10 / 18. Wisps take the cell at v 0.875 to 1 with
                // alpha 0.5; sparks take a cell one row high starting at v 0.25.
                quad(out, pose.m_85850_().m_252922_(), s.size * (s.life - s.age + 1) / s.life, u, wisp ? 0.875F : 0.25f, u + (wisp ? 0.125F : 0.0624375F), wisp ? 1F : 0.3124375F,
                        s.red, s.green, s.blue, wisp ? 0.5F : 1);
                pose.m_85849_();
            }
            buffers.m_109912_(type);
        }
    }

    /**
     * Emits one square of side 2 * half in the matrix's XY plane, with a fixed light value of 240
     * and one flat colour. The (-half, -half) corner takes (u2, v2) and the (+half, +half) corner
     * takes (u, v). Callers pass u below u2.
     */
    public static void quad(VertexConsumer out, Matrix4f matrix, float half, float u, float v, float u2, float v2, float r, float g, float b, float a) {
        out.m_252986_(matrix, -half, -half, 0).m_85950_(r, g, b, a).m_7421_(u2, v2).m_85969_(240).m_5752_();
        out.m_252986_(matrix, -half, half, 0).m_85950_(r, g, b, a).m_7421_(u2, v).m_85969_(240).m_5752_();
        out.m_252986_(matrix, half, half, 0).m_85950_(r, g, b, a).m_7421_(u, v).m_85969_(240).m_5752_();
        out.m_252986_(matrix, half, -half, 0).m_85950_(r, g, b, a).m_7421_(u, v2).m_85969_(240).m_5752_();
    }


    /**
     * A particle whose life is 3 * multiplier ticks; multiplier also sets how fast its frames
     * advance in render.
     */
    static class Spark {

        /**
         * Only velocity starts at zero; the constructor assigns position and previous.
         */
        Vec3 position, previous, velocity = Vec3.f_82478_;
        int age, life, multiplier;
        float size, gravity;
        float red, green, blue;
        boolean dark;

        Spark(TMEffects.Sparkles m, ClientLevel l) {
            RandomSource r = l.f_46441_;
            position = m.at().m_82520_(r.m_188583_() * 0.1, r.m_188583_() * 0.1, r.m_188583_() * 0.1);
            // Works out to between 0.1 and 0.2 times the message size.
            size = 0.1F * (r.m_188501_() * 0.5F + 0.5F) * 2F * m.size();
            gravity = m.gravity();
            // A size of exactly 1.75 gives a multiplier of 3 to 5, so life is 9 to 15 ticks; any
            // other size gives 6, so life is 18.
            multiplier = m.size() == 1.75F ? 3 + r.m_188503_(3) : 6;
            // Bursts of at least 100, or a gravity of exactly -0.1, start on a shell of radius
            // 0.25 around the anchor.
            if (m.count() >= 100 || m.gravity() == -0.1F) {

                // random point on a sphere shell around the origin
                double theta = r.m_188500_() * Math.PI;
                double phi = r.m_188500_() * Math.PI * 2;
                Vec3 offset = new Vec3(
                        Math.cos(phi) * Math.sin(theta) * 0.25,
                        Math.sin(phi) * Math.sin(theta) * 0.25,
                        Math.cos(theta) * 0.25);

                position = m.at().m_82549_(offset);
                // Large bursts live 90 to 102 ticks; the gravity -0.1 case lives 9 to 12.
                multiplier = m.count() >= 100 ? 30 + r.m_188503_(5) : 3 + r.m_188503_(2);
                if (m.count() >= 100) {
                    // Burst sparks leave at 0.75 per tick with no gravity. With drag 0.908 they
                    // travel about 0.75 / 0.092, roughly 8.15 blocks, before stopping.
                    velocity = offset.m_82490_(3.0);
                    gravity = 0;
                }
            } else if (m.gravity() == -0.5F)
                multiplier = 3 + r.m_188503_(2);
            else if (m.size() == 1.75F && m.gravity() == 0.1F) {
                position = m.count() == 1 ? m.at().m_82520_(r.m_188583_() * 0.33, 0.5 + r.m_188501_(), r.m_188583_() * 0.33) :
                        m.at().m_82520_(r.m_188501_() - 0.5, r.m_188501_() - 0.5, r.m_188501_() - 0.5);
            }
            // Matching previous to position keeps the first interpolated frame from jumping.
            previous = position;
            life = 3 * multiplier;
            // Code 5 is the only one that sets dark, which sends the spark to the second render
            // pass. Code 6 and any other code not listed fall to white.
            switch (m.color()) {
                case 0 -> {
                    red = 0.75F + r.m_188501_() * 0.25F;
                    green = 0.25F + r.m_188501_() * 0.25F;
                    blue = 0.75F + r.m_188501_() * 0.25F;
                } //purple
                case 1 -> {
                    red = 0.5F + r.m_188501_() * 0.3F;
                    green = 0.5F + r.m_188501_() * 0.3F;
                    blue = 0.2F;
                } //gold
                case 2 -> {
                    red = 0.2F;
                    green = 0.2F;
                    blue = 0.7F + r.m_188501_() * 0.3F;
                } //blue
                case 3 -> {
                    red = 0.2F;
                    green = 0.7F + r.m_188501_() * 0.3F;
                    blue = 0.2F;
                } //green
                case 4 -> {
                    red = 0.7F + r.m_188501_() * 0.3F;
                    green = 0.2F;
                    blue = 0.2F;
                } //red
                case 5 -> {
                    dark = true;
                    red = r.m_188501_() * 0.1F;
                    green = r.m_188501_() * 0.1F;
                    blue = r.m_188501_() * 0.1F;
                } //black
                case 7 -> {
                    red = 0.2F;
                    green = 0.5F + r.m_188501_() * 0.3F;
                    blue = 0.6F + r.m_188501_() * 0.3F;
                }//cyan
                default -> {
                    red = 0.8F + r.m_188501_() * 0.2F;
                    green = 0.8F + r.m_188501_() * 0.2F;
                    blue = 0.8F + r.m_188501_() * 0.2F;
                } //white
            }
        }

        /**
         * Each tick, gravity adds -0.04 * gravity to vertical speed, so a negative gravity lifts
         * the spark. Drag is applied after the move.
         */
        void tick() {
            previous = position;
            age++;
            velocity = velocity.m_82520_(0, -0.04 * gravity, 0);
            position = position.m_82549_(velocity);
            velocity = velocity.m_82490_(0.908);
        }
    }

    /**
     * Lives longer than a spark and ignores multiplier, since render gives wisps a fixed frame. It
     * is drawn larger and keeps more speed each tick (0.98 against 0.908).
     */
    static class Wisp extends Spark {

        Wisp(TMEffects.Sparkles m, ClientLevel l) {
            super(m, l);
            // The divisor lies in 0.7 to 1.0, so life is 36 to 51 ticks; a draw of 0.5 gives 36 /
            // 0.85 = 42.35, truncated to 42.
            life = (int) (36.0 / (l.f_46441_.m_188500_() * 0.3 + 0.7));
            // Unlike Spark, this omits the 0.1 factor, so size is 0.5 to 1 times the message size.
            size = (l.f_46441_.m_188501_() * 0.5F + 0.5F) * m.size();
        }

        void tick() {
            previous = position;
            age++;
            velocity = velocity.m_82520_(0, -0.04 * gravity, 0);
            position = position.m_82549_(velocity);
            velocity = velocity.m_82490_(0.98);
        }
    }


    @Mod.EventBusSubscriber(modid = TaintedMagic.ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Registration {

        @SubscribeEvent
        public static void models(ModelEvent.RegisterAdditional e) {
            // Registers an extra model location so it is loaded and can be looked up by id.
            e.register(new ResourceLocation("taintedmagic:item/itemfocusmagemace_orn"));

        }

        @SubscribeEvent
        public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
            e.registerEntityRenderer(TaintedMagic.DARK.get(), EldritchOrbRenderer::new);
            // Diffusion and shard entities share one renderer; the flag picks frames, size, colour
            // and fade.
            e.registerEntityRenderer(TaintedMagic.DIFFUSION.get(), ctx -> new SpriteRenderer<>(ctx, true));
            e.registerEntityRenderer(TaintedMagic.SHARD.get(), ctx -> new SpriteRenderer<>(ctx, false));
        }

        @SubscribeEvent
        public static void colors(RegisterColorHandlersEvent.Item e) {
            // Only tint index 1 on a stack with a tag is coloured; all else is white. Hue is
            // "colour" in degrees over 360, so 120 gives green. Brightness pulses between 0.6 and
            // 1.0 with the local player's tick count, one cycle every ~63 ticks.
            e.register((stack, tint) -> tint != 1 || !stack.m_41782_() ? 0xFFFFFF :
                            Color.HSBtoRGB(stack.m_41783_().m_128451_("colour") / 360.0F, 1, 0.8F +
                                    (Minecraft.m_91087_().f_91074_ == null ? 0 :
                                            0.2F * (float) Math.sin(Minecraft.m_91087_().f_91074_.f_19797_ / 10.0)
                                    )),
                    TaintedMagic.item("gate_key"));
        }


        @SubscribeEvent
        public static void setup(FMLClientSetupEvent e) {
            // Deferred through enqueueWork so the render-layer assignments run on the main thread,
            // not in parallel setup.
            e.enqueueWork(() -> {
                for (String id : List.of("warpwood_leaves", "warpwood_sapling", "nightshade_bush"))
                    ItemBlockRenderTypes.setRenderLayer(TaintedMagic.block(id), RenderType.m_110463_());
            });
        }


    }

    public static class SpriteRenderer<T extends Entity> extends EntityRenderer<T> {

        boolean diffusion;

        public SpriteRenderer(EntityRendererProvider.Context context, boolean diffusion) {
            super(context);
            this.diffusion = diffusion;
        }

        @Override
        public ResourceLocation m_5478_(T e) {
            return PARTICLES;
        }

        @Override
        public void m_7392_(T e, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
            pose.m_85836_();
            pose.m_252781_(f_114476_.m_253208_());
            // Diffusion cycles through columns 0 to 12 of row 3; shards cycle through columns 8 to
            // 15 of row 4, both one step per tick.
            int column = diffusion ? e.f_19797_ % 13 : 8 + e.f_19797_ % 8;
            float u = column / 16.0F;
            float v = (diffusion ? 3 : 4) / 16.0F;
            // When the flag is false, the entity is cast to HomingShardProjectile, and its
            // strength grows the quad by 0.1 per point from 0.4.
            float half = diffusion ? 0.25f : 0.4F + 0.1F * ((HomingShardProjectile) e).strength;
            VertexConsumer out = buffers.m_6299_(TCRenderTypes.softParticles(PARTICLES));
            quad(out, pose.m_85850_().m_252922_(), half, u, v, u + 0.0624375F, v + 0.0624375F,
                    diffusion ? 0.1F : (0.9F * 0.45F),
                    diffusion ? 0.1F : (0.1F * 0.75F),
                    diffusion ? 0.1F : (0.7F * 0.75F),
                    diffusion ? Math.max(0, (20 - e.f_19797_ - partial) / 40) : 1
            );
            pose.m_85849_();
        }
    }


    public static class ItemExtension implements IClientItemExtensions {
        ItemRenderer renderer;

        @Override
        public BlockEntityWithoutLevelRenderer getCustomRenderer() {
            // Created on the first request and then reused for this extension instance.
            if (renderer == null) renderer = new ItemRenderer();
            return renderer;
        }
    }


    @SubscribeEvent
    public static void worn(RenderPlayerEvent.Post e) {
        Player p = e.getEntity();
        // Only the first katana in the main inventory list is drawn, because of the break below.
        for (ItemStack stack : p.m_150109_().f_35974_) {
            if (!(stack.m_41720_() instanceof KatanaItem item)) continue;
            if (hipRenderer == null) hipRenderer = new ItemRenderer();
            PoseStack pose = e.getPoseStack();
            pose.m_85836_();
            // Turns with the body yaw, and the negative Y scale flips into the model's downward-Y
            // space before the hip offset is applied.
            pose.m_252781_(Axis.f_252436_.m_252977_(180 - p.f_20883_));
            pose.m_85841_(0.5F, -0.5F, 0.5F);
            pose.m_252781_(Axis.f_252529_.m_252977_(55));
            pose.m_252781_(Axis.f_252436_.m_252977_(180));
            pose.m_85837_(-0.6, 2.25, 1.25);
            String[] quality = {"thaumium", "voidmetal", "shadowmetal"};
            // material indexes the three-entry array, so it must be 0, 1 or 2.
            ResourceLocation texture = new ResourceLocation("taintedmagic:textures/models/modelkatana" + quality[item.material] + ".png");
            VertexConsumer buffer = e.getMultiBufferSource().m_6299_(RenderType.m_110458_(texture));
            hipRenderer.saya.m_104301_(pose, buffer, e.getPackedLight(), OverlayTexture.f_118083_);
            // The sheath is always drawn; the blade is left out only when this exact stack object
            // is the main-hand item.
            if (p.m_21205_() != stack) hipRenderer.katana.m_104301_(pose, buffer, e.getPackedLight(), OverlayTexture.f_118083_);
            pose.m_85849_();
            break;
        }
    }

    @SubscribeEvent
    public static void charmCircle(RenderLevelStageEvent e) {
        // Drawn once per frame after translucent blocks, for the local player only.
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        Minecraft mc = Minecraft.m_91087_();
        // The circle is drawn only while the inventory holds a flyte charm, renamed or not.
        if (mc.f_91074_ == null || mc.f_91074_.m_150109_().m_18947_(TaintedMagic.item("flyte_charm")) == 0) return;
        LocalPlayer p = mc.f_91074_;
        PoseStack pose = e.getPoseStack();
        pose.m_85836_();
        Vec3 at = p.m_20318_(e.getPartialTick())
                .m_82546_(e.getCamera().m_90583_());
        // Raised by 0.0625 when that player check is true.
        pose.m_85837_(
                at.f_82479_, at.f_82480_ + (p.m_6047_() ? 0.0625 : 0.0), at.f_82481_
        );
        // Tilts 45 degrees about a horizontal diagonal, then spins one degree per tick, a full
        // turn every 360 ticks, and lies flat after the 90-degree X turn.
        pose.m_252781_(new Quaternionf().rotationAxis((float) Math.toRadians(45), -0.7071F, 0, -0.7071F));
        pose.m_85837_(0, -0.5, -0.2);
        pose.m_85841_(0.4F, 0.4F, 0.4F);
        pose.m_252781_(Axis.f_252436_.m_252977_(p.f_19797_ + e.getPartialTick()));
        pose.m_252781_(Axis.f_252529_.m_252977_(90));
        ResourceLocation texture = new ResourceLocation("taintedmagic:textures/misc/circle.png");
        RenderType type = TCRenderTypes.softParticles(texture);
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        // half 1 gives a 2-by-2 square, which the 0.4 scale makes 0.8 blocks wide; the full
        // texture is used at alpha 0.8.
        quad(buffers.m_6299_(type), pose.m_85850_().m_252922_(),
                1, 0, 0, 1, 1,
                1, 1, 1, 0.8F);
        buffers.m_109912_(type);
        pose.m_85849_();
    }


    /**
     * Builds the katana (blade plus a grip with a handle child) and the sheath in code on a 32 by
     * 64 texture. The item path and worn both draw through these parts.
     */
    public static class ItemRenderer extends BlockEntityWithoutLevelRenderer {

        ModelPart katana, saya;


        public ItemRenderer() {
            super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
            MeshDefinition mesh = new MeshDefinition();
            PartDefinition root = mesh.m_171576_();
            // The negative deformation makes the blade cube thinner than its nominal box.
            root.m_171599_("blade", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, 0.0F, -2.0F, 1.0F, 48.0F, 4.0F, new CubeDeformation(-0.75F)), PartPose.m_171419_(0.0F, -40.0F, 0.0F));
            PartDefinition grip = root.m_171599_("grip", CubeListBuilder.m_171558_().m_171514_(0, 52).m_171481_(-2.5F, 0.0F, -3.5F, 5.0F, 1.0F, 7.0F), PartPose.m_171419_(0.0F, -40.0F, 0.0F));
            grip.m_171599_("handle", CubeListBuilder.m_171558_().m_171514_(22, 0).m_171481_(-1.0F, -12.0F, -1.5F, 2.0F, 12.0F, 3.0F), PartPose.f_171404_);
            katana = LayerDefinition.m_171565_(mesh, 32, 64).m_171564_();

            MeshDefinition sayaMesh = new MeshDefinition();
            PartDefinition sayaRoot = sayaMesh.m_171576_();
            sayaRoot.m_171599_("saya", CubeListBuilder.m_171558_().m_171514_(10, 0).m_171481_(-1.0F, 0.5F, -2.0F, 2.0F, 48.0F, 4.0F), PartPose.m_171419_(0.0F, -40.0F, 0.0F));
            saya = LayerDefinition.m_171565_(sayaMesh, 32, 64).m_171564_();
        }

        /**
         * Nothing is drawn unless the stack holds a katana; the pose is pushed and popped around
         * all the transforms.
         */
        @Override
        public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
            if (!(stack.m_41720_() instanceof KatanaItem item)) return;
            String[] quality = {"thaumium", "voidmetal", "shadowmetal"};
            ResourceLocation texture = new ResourceLocation("taintedmagic:textures/models/modelkatana" + quality[item.material] + ".png");
            pose.m_85836_();
            pose.m_85837_(0.5, 0.5, 0.5);
            pose.m_85841_(1.4F, 1.4F, 1.4F);
            boolean gui = context == ItemDisplayContext.GUI;
            boolean ground = context == ItemDisplayContext.GROUND;
            boolean first = context.m_269069_();
            // GUI, ground and all other contexts each get their own scale and rotations; the held
            // case varies again by the context check.
            if (gui) {
                pose.m_85841_(0.4F, 0.4F, 0.4F);
                pose.m_252781_(Axis.f_252529_.m_252977_(-65));
                pose.m_252781_(Axis.f_252436_.m_252977_(-50));
                pose.m_252880_(0, 1, 0);
            } else if (ground) {
                pose.m_85841_(0.5F, 0.5F, 0.5F);
                pose.m_85837_(0, 0.5, 0);
                pose.m_252781_(Axis.f_252529_.m_252977_(180));
            } else {
                pose.m_85841_(0.5F, 0.5F, 0.5F);
                pose.m_252781_(Axis.f_252403_.m_252977_(first ? -10 : 60));
                pose.m_252781_(Axis.f_252529_.m_252977_(first ? 180 : -40));
                pose.m_252781_(Axis.f_252436_.m_252977_(first ? -10 : 70));
                pose.m_85837_(0, 1, 0.2);
            }
            // The sheath appears only in GUI and on the ground; held blades are bare.
            if (gui || ground)
                saya.m_104301_(pose, buffers.m_6299_(RenderType.m_110458_(texture)), light, overlay);
            katana.m_104301_(pose, buffers.m_6299_(RenderType.m_110458_(texture)), light, overlay);
            // Draws 14 runes along each face of the blade. The glyph index i * 3 % 16 gives 0, 3,
            // 6, 9, 12, 15, 2, 5 and so on.
            if (stack.m_41782_() && stack.m_41783_().m_128441_("inscription")) {
                VertexConsumer out = buffers.m_6299_(TCRenderTypes.runes(SCRIPT));
                float ticks = Minecraft.m_91087_().f_91074_ == null ? 0 : Minecraft.m_91087_().f_91074_.f_19797_;
                for (int side : new int[]{-1, 1}) {
                    for (int i = 0; i < 14; i++) {
                        pose.m_85836_();
                        pose.m_252781_(Axis.f_252436_.m_252977_(90 * side));
                        pose.m_252781_(Axis.f_252403_.m_252977_(90));
                        // Runes run from x -1.65 to -1.65 + 13 * 0.14 = 0.17.
                        pose.m_85837_(-1.65 + i * 0.14, 0, -0.03);
                        int rune = i * 3 % 16;
                        // The offset pulses between -0.3 and 0.3, so alpha runs 0.3 to 0.9 and
                        // half size 0.0525 to 0.0675. Each glyph's phase is offset by its index.
                        float alpha = (float) Math.sin((ticks + rune * 5) / 10.0F) * 0.3F;
                        quad(out, pose.m_85850_().m_252922_(), 0.06F + alpha / 40.0F,
                                rune / 16.0F, 0, (rune + 1) / 16.0F, 1,
                                0.88F, 0.63F, 0.2F, 0.6F + alpha);
                        pose.m_85849_();
                    }
                }
            }

            pose.m_85849_();
        }
    }

    @SubscribeEvent
    public static void hud(RenderGuiEvent.Post e) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || !(mc.f_91074_.m_21205_().m_41720_() instanceof KatanaItem)) return;
        ItemStack s = mc.f_91074_.m_21205_();
        int cooldown = s.m_41782_() ? s.m_41783_().m_128451_("cooldown") : 0;
        // Fill is cooldown/140 while a cooldown runs, otherwise ticks of use/20, capped at 1. For
        // example, cooldown 70 gives 0.5, so ceil(8) lights 8 of 16 segments.
        float fill = Math.min(1, cooldown > 0 ? cooldown / 140F : mc.f_91074_.m_21252_() / 20F);
        GuiGraphics g = e.getGuiGraphics();
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        pose.m_85841_(0.315F, 0.315F, 1);
        // Dividing by the scale turns screen size into scaled units, so the bar starts 30 scaled
        // units right of centre.
        int x = (int) (g.m_280182_() / 2.0F / 0.315F + 30);
        int y = (int) (g.m_280206_() / 0.315F - (mc.f_91074_.m_7500_() ? 100 : 150));
        for (int i = 0; i < 16; i++) {
            // Hue runs from red toward green across the bar and is reversed while a cooldown is
            // active.
            int color = Color.HSBtoRGB((cooldown > 0 ? 16 - i : i) / 16.0F * 0.3F, 1, 1);
            // Lit segments are opaque and the rest are drawn at 0.4 alpha.
            float a = (float) Math.ceil(16 * fill) > i ? 1 : 0.4F;
            g.m_280246_((color >> 16 & 0xFF) / 255.0f, (color >> 8 & 0xFF) / 255.0f, (color & 0xFF) / 255.0f, a);
            // Each segment takes the 16-by-16 cell at u = i * 16 from the 256-by-16 script
            // texture.
            g.m_280411_(SCRIPT, x + i * 16, y, 16, 16, i * 16, 0, 16, 16, 256, 16);
        }
        // Resets the colour so GUI drawn later is not tinted.
        g.m_280246_(1, 1, 1, 1);

        pose.m_85849_();
    }

}
