// Stand-in for the base mod's tc4revival.network.FocusEffectPacket (focus effect packets on its own channel).
package tc4revival.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class FocusEffectPacket {
    public record Lightning(Vec3 from, Vec3 to) {}
    public record Burst(Vec3 at, float size) {}

    public static final List<Object> RECEIVED = new ArrayList<>();
    static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("thaumcraft:focus_effects"), () -> "1", "1"::equals, "1"::equals);

    static {
        CHANNEL.messageBuilder(Lightning.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((m, buf) -> { write(buf, m.from); write(buf, m.to); })
                .decoder(buf -> new Lightning(read(buf), read(buf)))
                .consumerMainThread((m, context) -> RECEIVED.add(m)).add();
        CHANNEL.messageBuilder(Burst.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((m, buf) -> { write(buf, m.at); buf.writeFloat(m.size); })
                .decoder(buf -> new Burst(read(buf), buf.readFloat()))
                .consumerMainThread((m, context) -> RECEIVED.add(m)).add();
    }

    static void write(FriendlyByteBuf buf, Vec3 v) { buf.writeDouble(v.f_82479_); buf.writeDouble(v.f_82480_); buf.writeDouble(v.f_82481_); }
    static Vec3 read(FriendlyByteBuf buf) { return new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()); }
    static Vec3 middle(Entity e) { return e.m_20182_().m_82520_(0, e.m_20206_() / 2, 0); }

    public static void lightning(Level level, Entity from, Entity to) { send(level, middle(from), new Lightning(middle(from), middle(to))); }
    public static void burst(Level level, Vec3 at, float size) { send(level, at, new Burst(at, size)); }

    static void send(Level level, Vec3 at, Object message) {
        if (!level.f_46443_) CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(at.f_82479_, at.f_82480_, at.f_82481_, 64, level.m_46472_())), message);
    }
}
