/*
 * Sends two particle effects from the server to nearby clients over one channel, and plays them on
 * arrival. register must run before any send so that the channel knows both message types. Each
 * message is written as raw fields and handed to TMClient on the main thread. sparkles and healing
 * send only when level.f_46443_ is false. localSparkles plays directly, without the network, only
 * when it is true. lightning pairs a FocusEffectPacket bolt with a sparkle burst at the target.
 */
package peltavio;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import tc4revival.network.FocusEffectPacket;

public class TMEffects
{
	/**
	 * Both sides must report the exact string "1"; any other version, and a missing one, since
	 * "1".equals(null) is false, is rejected.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("taintedmagic:effects"),
			() -> "1", version -> "1".equals(version), version -> "1".equals(version));
	public record Sparkles(Vec3 at, int count, int color, float size, float gravity) {}
	public record Healing(Vec3 at) {}

	public static void register()
	{
		// Discriminators 0 and 1 must stay fixed. Encoder and decoder must keep the same field
		// order: three doubles, two var-ints, then two floats.
		CHANNEL.messageBuilder(Sparkles.class, 0, NetworkDirection.PLAY_TO_CLIENT)
				.encoder((message, buffer) -> {
					buffer.writeDouble(message.at.f_82479_);
					buffer.writeDouble(message.at.f_82480_);
					buffer.writeDouble(message.at.f_82481_);
					buffer.m_130130_(message.count);
					buffer.m_130130_(message.color);
					buffer.writeFloat(message.size);
					buffer.writeFloat(message.gravity);
				})
				.decoder(buffer -> new Sparkles(
						new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()),
						buffer.m_130242_(), buffer.m_130242_(), buffer.readFloat(), buffer.readFloat()))
				.consumerMainThread((message, context) -> TMClient.sparkles(message))
				.add();
		// Carries only a position, so the encoder writes just three doubles, which the decoder
		// reads back in the same x, y, z order.
		CHANNEL.messageBuilder(Healing.class, 1, NetworkDirection.PLAY_TO_CLIENT)
				.encoder((message, buffer) -> {
					buffer.writeDouble(message.at.f_82479_);
					buffer.writeDouble(message.at.f_82480_);
					buffer.writeDouble(message.at.f_82481_);
				})
				.decoder(buffer -> new Healing(new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble())))
				.consumerMainThread((message, context) -> TMClient.healing(message.at))
				.add();
	}

	public static void sparkles(final Level level, final Vec3 at, final int count, final int color, final float size, final float gravity)
	{
		// Sent only from the server, to receivers within 64 blocks of at in the level's
		// dimension.
		if(!level.f_46443_)
			CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
					at.f_82479_, at.f_82480_, at.f_82481_, 64, level.m_46472_())), new Sparkles(at, count, color, size, gravity));
	}

	public static void healing(final Level level, final Vec3 at)
	{
		// Uses the same 64-block radius and dimension filter as sparkles.
		if(!level.f_46443_)
			CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
					at.f_82479_, at.f_82480_, at.f_82481_, 64, level.m_46472_())), new Healing(at));
	}

	public static void localSparkles(final Level level, final Vec3 at, final int count, final int color, final float size, final float gravity)
	{
		// This is the opposite test to sparkles: it runs only where f_46443_ is true and calls
		// TMClient directly, so nothing crosses the network.
		if(level.f_46443_)
			TMClient.sparkles(new Sparkles(at, count, color, size, gravity));
	}

	public static void lightning(final Entity from, final Entity to)
	{
		// The bolt uses from's level; the sparkle burst then goes through sparkles with to's
		// level, so it is sent only if that level passes the f_46443_ test.
		FocusEffectPacket.lightning(from.m_9236_(), from, to);
		// Aims at half of to's height above its position. For example, a height of 1.8 gives
		// 0.9.
		TMEffects.sparkles(to.m_9236_(), to.m_20182_().m_82520_(0, to.m_20206_() / 2f, 0), 5, 2, 2, 0);
	}
}
