// Stand-in for Forge 47 net.minecraftforge.client.event.RenderPlayerEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderPlayerEvent extends Event {
    final Player player;
    final PoseStack pose;
    final MultiBufferSource buffers;
    final int light;

    RenderPlayerEvent(Player player, PoseStack pose, MultiBufferSource buffers, int light) {
        this.player = player; this.pose = pose; this.buffers = buffers; this.light = light;
    }
    public Player getEntity() { return player; }
    public PoseStack getPoseStack() { return pose; }
    public MultiBufferSource getMultiBufferSource() { return buffers; }
    public int getPackedLight() { return light; }

    public static class Post extends RenderPlayerEvent {
        public Post(Player player, PoseStack pose, MultiBufferSource buffers, int light) { super(player, pose, buffers, light); }
    }
}
