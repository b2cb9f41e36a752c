// Stand-in for Minecraft 1.20.1 net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false, server.m_206579_()); this.server = server; }
    public MinecraftServer m_7654_() { return server; }
    public List<ServerPlayer> m_6907_() { return server.players().stream().filter(p -> p.m_9236_() == this).toList(); }
    public Entity m_8791_(UUID id) {
        for (Entity e : entities) if (e.m_20148_().equals(id) && !e.m_213877_()) return e;
        for (ServerPlayer p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }
    /**
     * Only the rain flag is kept; Minecraft also stores the clear and rain durations and the
     * thunder flag.
     */
    public void m_8606_(int clearTime, int weatherTime, boolean rain, boolean thunder) { raining = rain; }
    public RecipeManager m_7465_() { return server.m_129894_(); }
}
