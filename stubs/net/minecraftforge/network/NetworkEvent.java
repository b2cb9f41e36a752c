// Stand-in for Forge net.minecraftforge.network.NetworkEvent: only its handler context is used.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
    }
}
