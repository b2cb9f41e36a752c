// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;
    protected EntityRenderer(EntityRendererProvider.Context context) { f_114476_ = context.dispatcher(); }
    public abstract ResourceLocation m_5478_(T entity);
    /**
     * Draws nothing; Minecraft's base version draws the entity's name tag when it is shown.
     */
    public void m_7392_(T entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {}
}
