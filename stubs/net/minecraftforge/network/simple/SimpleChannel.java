// Stand-in for Forge net.minecraftforge.network.simple.SimpleChannel: each send is encoded into a buffer and decoded once per receiver.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, id); }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<M> out = (MessageBuilder<M>) byType.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        for (ServerPlayer player : target.players().get()) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            buf.m_130130_(out.id);
            out.encoder.accept(message, buf);
            // Each copy is handled at once on the sender's thread, with no connection; Forge sends
            // it to the client, which decodes it and handles it on its main thread.
            receive(buf);
        }
    }

    private <M> void receive(FriendlyByteBuf buf) {
        @SuppressWarnings("unchecked") MessageBuilder<M> in = (MessageBuilder<M>) byId.get(buf.m_130242_());
        // The context is empty: it offers none of the direction, sender, enqueueWork or
        // setPacketHandled that Forge's context provides.
        NetworkEvent.Context context = new NetworkEvent.Context();
        in.consumer.accept(in.decoder.apply(buf), () -> context);
    }

    public class MessageBuilder<M> {
        private final Class<M> type; private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder; private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
        MessageBuilder(Class<M> type, int id) { this.type = type; this.id = id; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
        public void add() { byType.put(type, this); byId.put(id, this); }
    }
}
