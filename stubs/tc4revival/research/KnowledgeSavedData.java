// Stand-in for the base mod's tc4revival.research.KnowledgeSavedData (per-server player knowledge).
package tc4revival.research;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

import net.minecraft.server.MinecraftServer;

public final class KnowledgeSavedData {
    static final Map<MinecraftServer, KnowledgeSavedData> SERVERS = new WeakHashMap<>();
    final Map<UUID, PlayerKnowledge> players = new HashMap<>();

    public static synchronized KnowledgeSavedData get(MinecraftServer server) { return SERVERS.computeIfAbsent(server, s -> new KnowledgeSavedData()); }

    public synchronized <R> R update(UUID player, IntUnaryOperator random, Function<PlayerKnowledge, R> change) {
        return change.apply(players.computeIfAbsent(player, id -> new PlayerKnowledge()));
    }
}
