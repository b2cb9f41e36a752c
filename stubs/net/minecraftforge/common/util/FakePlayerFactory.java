// Stand-in for Forge net.minecraftforge.common.util.FakePlayerFactory: one fake player per level and profile.
package net.minecraftforge.common.util;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    /**
     * The profile's UUID is derived from its name here, whereas Forge uses a fixed UUID constant
     * for this player.
     */
    private static final GameProfile MINECRAFT = new GameProfile(UUID.nameUUIDFromBytes("[Minecraft]".getBytes(StandardCharsets.UTF_8)), "[Minecraft]");
    private static final Map<List<Object>, FakePlayer> PLAYERS = new HashMap<>();
    public static FakePlayer getMinecraft(ServerLevel level) { return get(level, MINECRAFT); }
    public static FakePlayer get(ServerLevel level, GameProfile profile) { return PLAYERS.computeIfAbsent(List.of(level, profile), k -> new FakePlayer(level, profile)); }
}
