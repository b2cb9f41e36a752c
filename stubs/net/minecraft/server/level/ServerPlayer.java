// Stand-in for Minecraft 1.20.1 net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private GameType mode = GameType.SURVIVAL;
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) { super(level, profile); f_8924_ = server; }
    public boolean m_143403_(GameType type) {
        if (mode == type) return false;
        mode = type;
        m_150110_().f_35937_ = m_150110_().f_35936_ = type == GameType.CREATIVE;
        if (type != GameType.CREATIVE) m_150110_().f_35935_ = false;
        return true;
    }
    /**
     * Only moves the entity; Minecraft also sends the new position to the client.
     */
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
}
