// Stand-in for Forge 47 net.minecraftforge.client.event.RenderLevelStageEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    /**
     * There are just two stages here; Forge has more, among them the sky and solid blocks.
     */
    public enum Stage { AFTER_TRANSLUCENT_BLOCKS, AFTER_PARTICLES }
    final Stage stage;
    final PoseStack pose;
    final float partialTick;
    final Camera camera;

    public RenderLevelStageEvent(Stage stage, PoseStack pose, float partialTick, Camera camera) {
        this.stage = stage; this.pose = pose; this.partialTick = partialTick; this.camera = camera;
    }
    public Stage getStage() { return stage; }
    public PoseStack getPoseStack() { return pose; }
    public float getPartialTick() { return partialTick; }
    public Camera getCamera() { return camera; }
}
