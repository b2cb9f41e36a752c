// Stand-in for the base mod's tc4revival.client.EldritchOrbRenderer: one camera-facing textured quad.
package tc4revival.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;
import tc4revival.content.EldritchOrbEntity;

public class EldritchOrbRenderer extends EntityRenderer<EldritchOrbEntity> {
    static final ResourceLocation TEXTURE = new ResourceLocation("thaumcraft:textures/entity/eldritch_orb.png");

    public EldritchOrbRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public ResourceLocation m_5478_(EldritchOrbEntity orb) { return TEXTURE; }

    @Override
    public void m_7392_(EldritchOrbEntity orb, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        pose.m_252781_(f_114476_.m_253208_());
        Matrix4f m = pose.m_85850_().m_252922_();
        VertexConsumer out = buffers.m_6299_(TCRenderTypes.softParticles(TEXTURE));
        for (float[] c : new float[][]{{-0.5F, -0.5F, 0, 1}, {-0.5F, 0.5F, 0, 0}, {0.5F, 0.5F, 1, 0}, {0.5F, -0.5F, 1, 1}})
            out.m_252986_(m, c[0], c[1], 0).m_85950_(1, 1, 1, 1).m_7421_(c[2], c[3]).m_85969_(light).m_5752_();
        pose.m_85849_();
    }
}
