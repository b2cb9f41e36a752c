// Stand-in for the base mod's tc4revival.content.FocusTargeting (entity under the player's eye ray).
package tc4revival.content;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class FocusTargeting {
    public static Entity pointed(Player player, float partial, double range, double padding, Predicate<Entity> filter) {
        Vec3 eye = player.m_146892_(), look = player.m_20154_();
        Entity best = null;
        double bestDistance = range;
        for (Entity e : player.m_9236_().m_6249_(player, player.m_20191_().m_82400_(range + padding), filter)) {
            double d = enter(e.m_20191_().m_82400_(padding), eye, look, range);
            if (d >= 0 && d <= bestDistance) { best = e; bestDistance = d; }
        }
        return best;
    }

    static double enter(AABB box, Vec3 from, Vec3 dir, double max) {
        double[] lo = { box.f_82288_, box.f_82289_, box.f_82290_ }, hi = { box.f_82291_, box.f_82292_, box.f_82293_ };
        double[] o = { from.f_82479_, from.f_82480_, from.f_82481_ }, d = { dir.f_82479_, dir.f_82480_, dir.f_82481_ };
        double near = 0, far = max;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-9) {
                if (o[i] < lo[i] || o[i] > hi[i]) return -1;
                continue;
            }
            double a = (lo[i] - o[i]) / d[i], b = (hi[i] - o[i]) / d[i];
            near = Math.max(near, Math.min(a, b));
            far = Math.min(far, Math.max(a, b));
        }
        return near <= far ? near : -1;
    }
}
