// Stand-in for the base mod's tc4revival.research.PlayerKnowledge (a player's warp and aspect pool).
package tc4revival.research;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import tc4revival.aspect.Aspect;

public final class PlayerKnowledge {
    public enum WarpKind { PERMANENT, STICKY, TEMPORARY }

    final Map<WarpKind, Integer> warp = new EnumMap<>(WarpKind.class);
    final Map<Aspect, Short> pool = new HashMap<>();

    public int warp(WarpKind kind) { return warp.getOrDefault(kind, 0); }
    public void changeWarp(WarpKind kind, int delta) { warp.put(kind, Math.max(0, warp(kind) + delta)); }
    public short pool(Aspect aspect) { return pool.getOrDefault(aspect, (short) 0); }
    public void changePool(Aspect aspect, short delta) { pool.put(aspect, (short) Math.max(0, Math.min(Short.MAX_VALUE, pool(aspect) + delta))); }
}
