/*
 * Client-side effect that spawns small dark motes around players who wear TMArmor.Boots while they
 * move or are off the ground, and keeps and draws those motes itself. On each end-of-tick event
 * the tick handler empties the list when the level changes, advances and prunes the existing
 * motes, then gives each qualifying player within camera range a one-in-three chance to add a new
 * one, up to 2000. At the after-particles stage the render handler stores the current view matrix
 * in VIEW, has each Mote write one camera-facing quad into a single buffer of one render type, and
 * flushes that batch once. ACTIVE and VIEW are static state shared by both handlers and every
 * Mote.
 */
package peltavio;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import tc4revival.client.TCRenderTypes;

@Mod.EventBusSubscriber(modid = TaintedMagic.ID, value = Dist.CLIENT)
public class VoidwalkerMotes {
    /**
     * Live motes, used only by the two handlers; emptied whenever the level reference changes so
     * no mote outlives its world.
     */
    private static final ArrayList<Mote> ACTIVE = new ArrayList<>();
    private static final ResourceLocation TEXTURE = new ResourceLocation("thaumcraft:textures/misc/particles.png");
    /**
     * Filled in render just before the motes draw; each Mote's render rebuilds its pose from it.
     */
    private static final Matrix4f VIEW = new Matrix4f();
    /**
     * Level the motes in ACTIVE belong to, compared by reference each tick; null when no level is
     * loaded.
     */
    private static ClientLevel world;

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // A different or null level makes the old motes stale, so they are cleared before world is
        // replaced and are never ticked again.
        if (world != mc.f_91073_) {
            ACTIVE.clear();
            world = mc.f_91073_;
        }
        // Without a level, or while m_91104_ is true, nothing ages or spawns; the existing motes
        // are kept and resume afterwards.
        if (world == null || mc.m_91104_()) return;
        // Each mote advances once, then any that removed itself on reaching its lifetime is
        // dropped.
        ACTIVE.forEach(Mote::m_5989_);
        ACTIVE.removeIf(m -> !m.m_107276_());
        for (AbstractClientPlayer p : world.m_6907_()) {
            ItemStack boots = p.m_6844_(EquipmentSlot.FEET);
            Vec3 v = p.m_20184_();
            // Vertical speed counts at half weight: falling at 0.15 alone gives 0.075 and is not
            // moving, while 0.06 plus 0.05 horizontally gives 0.11 and is.
            boolean moving = Math.abs(v.f_82479_) + Math.abs(v.f_82481_) + Math.abs(v.f_82480_ * 0.5) > 0.1;
            // Spawns need the boots, movement or m_20096_ being false, and a one-in-three roll
            // from the level's random.
            if (boots.m_41720_() instanceof TMArmor.Boots && (moving || !p.m_20096_()) && world.f_46441_.m_188503_(3) == 0) {
                Entity camera = mc.m_91288_();
                // Compared squared against the squared distance: 2500 or 625.
                int range = Minecraft.m_91405_() ? 50 : 25;
                // A null camera entity skips spawning; the 2000 cap bounds ACTIVE however many
                // players qualify.
                if (camera != null && camera.m_20280_(p) < range * range && ACTIVE.size() < 2000)
                    ACTIVE.add(new Mote(world, p));
            }
        }
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent e) {
        // Only the after-particles stage draws, and an empty list returns before any buffer is
        // fetched.
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || ACTIVE.isEmpty()) return;
        // Mote's render signature has no pose parameter, so the matrix is handed over through
        // VIEW.
        VIEW.set(e.getPoseStack().m_85850_().m_252922_());
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        RenderType type = TCRenderTypes.sharpTranslucent(TEXTURE);
        // One render type and one VertexConsumer for all motes, so every quad lands in the same
        // batch.
        VertexConsumer out = buffers.m_6299_(type);
        for (Mote m : ACTIVE)
            m.m_5744_(out, e.getCamera(), e.getPartialTick());
        // Ends the batch for this type once every mote has written its quad.
        buffers.m_109912_(type);
    }

    /**
     * Reuses Particle's position, previous position, velocity, age and lifetime fields; it is
     * ticked and drawn by the handlers above and follows its owner's horizontal motion until it
     * lands.
     */
    public static class Mote extends Particle {
        private final Entity owner;
        /**
         * Lies in [0.4, 0.8); the quad is drawn with half this value.
         */
        private final float size;

        public Mote(ClientLevel l, Entity owner) {
            // Starts at the owner's x and z plus up to ±0.5 and 0.05 ± 0.1 above the bottom of its
            // box; each difference of two uniform draws clusters near zero.
            super(l, owner.m_20185_() + (l.f_46441_.m_188500_() - l.f_46441_.m_188500_()) * 0.5, owner.m_20191_().f_82289_ + 0.05 + (l.f_46441_.m_188500_() - l.f_46441_.m_188500_()) * 0.1, owner.m_20189_() + (l.f_46441_.m_188500_() - l.f_46441_.m_188500_()) * 0.5);
            this.owner = owner;
            // Previous position equals the spawn point, so the first frame's blend starts and ends
            // at the same spot.
            f_107209_ = f_107212_;
            f_107210_ = f_107213_;
            f_107211_ = f_107214_;
            // Gaussian horizontal velocity with standard deviation 0.03 and a fixed downward 0.05,
            // so motes sink.
            f_107215_ = f_107223_.m_188583_() * 0.03;
            f_107216_ = -0.05;
            f_107217_ = f_107223_.m_188583_() * 0.03;
            size = (f_107223_.m_188501_() * 0.5F + 0.5F) * 0.8F;
            // Lifetime is 40 over a factor in [0.7, 1.0), giving 40 to 57 ticks; a draw of 0.5
            // gives 40 / 0.85, cut to 47.
            f_107225_ = (int) (40.0 / (f_107223_.m_188500_() * 0.3 + 0.7));
            m_107250_(0.01F, 0.01F);
            // These three values are passed to TMClient.quad as the colour and each lies below
            // 0.05, so the mote is almost black.
            f_107227_ = f_107223_.m_188501_() * 0.05F;
            f_107228_ = f_107223_.m_188501_() * 0.05F;
            f_107229_ = f_107223_.m_188501_() * 0.05F;
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107433_;
        }

        @Override
        public void m_5989_() {
            // Copied before moving, so render blends from this tick's start to its end.
            f_107209_ = f_107212_;
            f_107210_ = f_107213_;
            f_107211_ = f_107214_;
            // While f_107218_ is false the mote is first shifted by the owner's current horizontal
            // velocity, then makes its own move.
            if (!f_107218_) {
                Vec3 v = owner.m_20184_();
                m_107264_(f_107212_ + v.f_82479_, f_107213_, f_107214_ + v.f_82481_);
            }
            // Runs before the move, so a push-out velocity applies on this same tick.
            escape();
            m_6257_(f_107215_, f_107216_, f_107217_);
            // 2% drag per tick on every axis; the starting -0.05 fall becomes -0.049 after one
            // tick.
            f_107215_ *= 0.98;
            f_107216_ *= 0.98;
            f_107217_ *= 0.98;
            // A grounded mote loses a further 15% horizontally, about 0.833 per tick combined.
            if (f_107218_) {
                f_107215_ *= 0.85;
                f_107217_ *= 0.85;
            }
            // Age is compared before it rises: with a lifetime of 40, removal runs on the call
            // where age is 40.
            if (f_107224_++ >= f_107225_) m_107274_();
        }

        // Pushes a mote stuck inside a solid block out through its nearest open face.
        private void escape() {
            BlockPos p = BlockPos.m_274561_(f_107212_, f_107213_, f_107214_);
            // Returns early unless the containing block is solid per m_60804_ and m_46855_ reports
            // that the mote's box is blocked.
            if (!f_107208_.m_8055_(p).m_60804_(f_107208_, p) || f_107208_.m_46855_(m_107277_())) return;
            // Chooses, among the neighbours that are not solid, the one whose shared face is
            // nearest; best starts above any possible distance, which is at most 1.
            Direction side = null;
            double best = 9999;
            for (Direction d : Direction.values()) {
                BlockPos q = p.m_121945_(d);
                if (!f_107208_.m_8055_(q).m_60804_(f_107208_, q)) {
                    // fraction is the mote's offset inside the block on that axis, so an x offset
                    // of 0.8 is 0.2 from the east face and 0.8 from the west.
                    double fraction = switch (d.m_122434_()) {
                        case X -> f_107212_ - p.m_123341_();
                        case Y -> f_107213_ - p.m_123342_();
                        case Z -> f_107214_ - p.m_123343_();
                    };
                    double distance = d.m_122421_() == Direction.AxisDirection.POSITIVE ? 1 - fraction : fraction;
                    // Strict less-than keeps the first of equally near faces in Direction.values()
                    // order.
                    if (distance < best) {
                        best = distance;
                        side = d;
                    }
                }
            }
            // With every neighbour solid there is no way out, and the velocity is left unchanged.
            if (side == null) return;
            // Along the escape axis the speed is 0.025 to 0.075 toward the open side; both other
            // axes get the same drift in (-0.1, 0.1).
            float speed = f_107223_.m_188501_() * 0.05F + 0.025F;
            float drift = (f_107223_.m_188501_() - f_107223_.m_188501_()) * 0.1F;
            f_107215_ = side.m_122434_() == Direction.Axis.X ? side.m_122429_() * speed : drift;
            f_107216_ = side.m_122434_() == Direction.Axis.Y ? side.m_122430_() * speed : drift;
            f_107217_ = side.m_122434_() == Direction.Axis.Z ? side.m_122431_() * speed : drift;
        }

        @Override
        public void m_5744_(VertexConsumer out, Camera camera, float partial) {
            // A fresh PoseStack seeded from VIEW, so each mote's translation and rotation never
            // affect another's.
            PoseStack pose = new PoseStack();
            pose.m_85850_().m_252922_().set(VIEW);
            Vec3 at = camera.m_90583_();
            // Interpolated position relative to the camera: previous x 10, current x 11, partial
            // 0.25 and camera x 5 give 5.25.
            pose.m_85837_(Mth.m_14139_(partial, f_107209_, f_107212_) - at.f_82479_, Mth.m_14139_(partial, f_107210_, f_107213_) - at.f_82480_, Mth.m_14139_(partial, f_107211_, f_107214_) - at.f_82481_);
            // The camera rotation turns the quad to face the viewer.
            pose.m_252781_(camera.m_253121_());
            // Age modulo 13 picks one of 13 cells a sixteenth wide, looping every 13 ticks; age 20
            // gives 7/16 = 0.4375.
            float u = f_107224_ % 13 / 16F;
            // Falls linearly from 1 to 0 as the squared distance goes from 0 to 1024; e.g. 256 gives
            // 0.75.
            float fade = (float) (1 - Math.min(1024, camera.m_90583_().m_82531_(f_107212_, f_107213_, f_107214_)) / 1024);
            // Alpha starts at 0.2, falls linearly to 0 at the lifetime and is scaled by fade; age
            // 20 of 40 at full fade gives 0.1.
            TMClient.quad(out, pose.m_85850_().m_252922_(), size * 0.5F, u, 0.1875f, u + 0.0624375f, 0.2499375F, f_107227_, f_107228_, f_107229_, 0.2F * (1 - (float) f_107224_ / f_107225_) * fade);
        }
    }
}
