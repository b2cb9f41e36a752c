// Stand-in for Forge net.minecraftforge.server.ServerLifecycleHooks.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    static MinecraftServer server;
    public static MinecraftServer getCurrentServer() { return server; }
}
