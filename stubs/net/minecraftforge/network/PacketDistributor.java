// Stand-in for Forge net.minecraftforge.network.PacketDistributor: picks the server players a packet goes to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(PacketDistributor::near);
    private final Function<T, List<ServerPlayer>> players;
    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(() -> players.apply(input.get())); }

    private static List<ServerPlayer> near(TargetPoint p) {
        return ServerLifecycleHooks.getCurrentServer().players().stream().filter(player -> {
            if (!player.m_9236_().m_46472_().equals(p.dim)) return false;
            Vec3 at = player.m_20182_();
            double dx = at.f_82479_ - p.x, dy = at.f_82480_ - p.y, dz = at.f_82481_ - p.z;
            return dx * dx + dy * dy + dz * dz < p.r * p.r;
        }).toList();
    }

    /**
     * There is no excluded player here; Forge's TargetPoint can leave one player out of a NEAR
     * send.
     */
    public record TargetPoint(double x, double y, double z, double r, ResourceKey<Level> dim) {}
    public record PacketTarget(Supplier<List<ServerPlayer>> players) {}
}
