// Stand-in for Minecraft 1.20.1 net.minecraft.client.particle.Particle: position, motion, age and box collision with solid blocks.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
    protected boolean f_107218_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_, f_107225_;
    protected float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1;
    float width = 0.2F, height = 0.2F;
    boolean alive = true;
    AABB box;

    /**
     * Leaves the lifetime at 0, so the first tick removes the particle, where Minecraft sets a
     * random lifetime of at least four ticks.
     */
    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        m_107264_(x, y, z);
        f_107209_ = x; f_107210_ = y; f_107211_ = z;
    }

    public abstract ParticleRenderType m_7556_();
    public abstract void m_5744_(VertexConsumer out, Camera camera, float partial);

    /**
     * Applies no gravity or friction, unlike Minecraft's tick.
     */
    public void m_5989_() {
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) m_107274_();
        else m_6257_(f_107215_, f_107216_, f_107217_);
    }

    public void m_107250_(float w, float h) { width = w; height = h; m_107264_(f_107212_, f_107213_, f_107214_); }
    public void m_107264_(double x, double y, double z) {
        f_107212_ = x; f_107213_ = y; f_107214_ = z;
        box = new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }
    public void m_107274_() { alive = false; }
    public boolean m_107276_() { return alive; }
    public AABB m_107277_() { return box; }

    /**
     * Collides only with whole blocks passing m_60804_, in Y, X, Z order; Minecraft uses collision
     * shapes and resolves the larger horizontal axis first.
     */
    public void m_6257_(double dx, double dy, double dz) {
        double[] b = {box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_}, d = {dx, dy, dz};
        for (int a : new int[]{1, 0, 2}) d[a] = clip(b, a, d[a]);
        box = new AABB(b[0], b[1], b[2], b[3], b[4], b[5]);
        f_107218_ = dy < 0 && d[1] != dy;
        if (d[0] != dx) f_107215_ = 0;
        if (d[2] != dz) f_107217_ = 0;
        f_107212_ = (b[0] + b[3]) / 2; f_107213_ = b[1]; f_107214_ = (b[2] + b[5]) / 2;
    }

    // Moves box b along axis a by up to d, stopping at the first solid block face in the way.
    double clip(double[] b, int a, double d) {
        int[] lo = new int[3], hi = new int[3];
        for (int i = 0; i < 3; i++) {
            lo[i] = (int) Math.floor(b[i] + (i == a ? Math.min(d, 0) : 0));
            hi[i] = (int) Math.floor(b[i + 3] + (i == a ? Math.max(d, 0) : 0));
        }
        for (int x = lo[0]; x <= hi[0]; x++) for (int y = lo[1]; y <= hi[1]; y++) for (int z = lo[2]; z <= hi[2]; z++) {
            int[] c = {x, y, z};
            boolean across = true;
            for (int j = 0; j < 3; j++) if (j != a && (b[j] >= c[j] + 1 || b[j + 3] <= c[j])) across = false;
            BlockPos p = new BlockPos(x, y, z);
            if (!across || !f_107208_.m_8055_(p).m_60804_(f_107208_, p)) continue;
            if (d > 0 && b[a + 3] <= c[a]) d = Math.min(d, c[a] - b[a + 3]);
            if (d < 0 && b[a] >= c[a] + 1) d = Math.max(d, c[a] + 1 - b[a]);
        }
        b[a] += d; b[a + 3] += d;
        return d;
    }
}
