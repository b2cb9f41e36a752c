// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.GuiGraphics: records what it is asked to draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, Matrix4f pose, float[] color, int x, int y, int width, int height,
                       float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {}
    public final List<Blit> blits = new ArrayList<>();
    public final float[] color = {1, 1, 1, 1};
    final PoseStack pose = new PoseStack();
    final int width, height;

    public GuiGraphics(int width, int height) { this.width = width; this.height = height; }
    public PoseStack m_280168_() { return pose; }
    public int m_280182_() { return width; }
    public int m_280206_() { return height; }
    public void m_280246_(float r, float g, float b, float a) { color[0] = r; color[1] = g; color[2] = b; color[3] = a; }
    /**
     * Records the blit with copies of the current pose and color instead of drawing, where
     * Minecraft draws the textured quad at once.
     */
    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v, int uw, int vh, int tw, int th) {
        blits.add(new Blit(texture, new Matrix4f(pose.m_85850_().m_252922_()), color.clone(), x, y, w, h, u, v, uw, vh, tw, th));
    }
}
