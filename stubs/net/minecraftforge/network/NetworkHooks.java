// Stand-in for Forge net.minecraftforge.network.NetworkHooks.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public class NetworkHooks {
    /**
     * Keeps the entity object itself; Forge's packet serialises the entity's type, id, position
     * and motion.
     */
    public record SpawnEntity(Entity entity, FriendlyByteBuf data) implements Packet<ClientGamePacketListener> {}

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        FriendlyByteBuf data = new FriendlyByteBuf();
        if (entity instanceof IEntityAdditionalSpawnData extra) extra.writeSpawnData(data);
        return new SpawnEntity(entity, data);
    }
}
