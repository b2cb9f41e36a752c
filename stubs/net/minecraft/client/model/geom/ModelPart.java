// Stand-in for Minecraft 1.20.1 net.minecraft.client.model.geom.ModelPart: emits one quad per cube face.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import org.joml.Matrix4f;

public final class ModelPart {
    public record Cube(float x, float y, float z, float w, float h, float d, float grow, int u, int v) {}
    // corner i: bit 1 -> max x, bit 2 -> max y, bit 4 -> max z; faces -y, +y, -x, -z, +x, +z
    static final int[][] FACES = {{0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {0, 1, 3, 2}, {1, 5, 7, 3}, {4, 6, 7, 5}};
    public final List<Cube> cubes;
    public final Map<String, ModelPart> children;
    final PartPose pose;
    final int texWidth, texHeight;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose, int texWidth, int texHeight) {
        this.cubes = cubes; this.children = children; this.pose = pose; this.texWidth = texWidth; this.texHeight = texHeight;
    }

    /**
     * Minecraft skips hidden parts, applies each pose's rotation and scale, and writes overlay and
     * normals; this only offsets by the pose, writes color, UV and light, and ignores the overlay
     * argument.
     */
    public void m_104301_(PoseStack stack, VertexConsumer out, int light, int overlay) {
        stack.m_85836_();
        stack.m_252880_(pose.x() / 16, pose.y() / 16, pose.z() / 16);
        Matrix4f m = stack.m_85850_().m_252922_();
        for (Cube c : cubes) {
            float[] lo = {(c.x - c.grow) / 16, (c.y - c.grow) / 16, (c.z - c.grow) / 16};
            float[] hi = {(c.x + c.w + c.grow) / 16, (c.y + c.h + c.grow) / 16, (c.z + c.d + c.grow) / 16};
            float u = c.u, v = c.v, w = c.w, h = c.h, d = c.d;
            float[][] uv = {{u + d, v, w, d}, {u + d + w, v, w, d}, {u, v + d, d, h}, {u + d, v + d, w, h}, {u + d + w, v + d, d, h}, {u + 2 * d + w, v + d, w, h}};
            for (int f = 0; f < 6; f++) for (int k = 0; k < 4; k++) {
                int i = FACES[f][k];
                out.m_252986_(m, (i & 1) == 0 ? lo[0] : hi[0], (i & 2) == 0 ? lo[1] : hi[1], (i & 4) == 0 ? lo[2] : hi[2]).m_85950_(1, 1, 1, 1)
                        .m_7421_((uv[f][0] + (k == 1 || k == 2 ? uv[f][2] : 0)) / texWidth, (uv[f][1] + (k >= 2 ? uv[f][3] : 0)) / texHeight)
                        .m_85969_(light).m_5752_();
            }
        }
        for (ModelPart child : children.values()) child.m_104301_(stack, out, light, overlay);
        stack.m_85849_();
    }
}
