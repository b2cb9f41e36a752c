// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.vertex.BufferBuilder: records the finished vertices instead of drawing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Keeps the last position, color, texture and light set and copies them into a Vertex on m_5752_,
 * with no check that each was set.
 */
public class BufferBuilder implements VertexConsumer {
    public record Vertex(float x, float y, float z, float r, float g, float b, float a, float u, float v, int light) {}
    public final List<Vertex> vertices = new ArrayList<>();
    final Vector3f pos = new Vector3f();
    float r, g, b, a, u, v;
    int light;

    public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) { m.transformPosition(x, y, z, pos); return this; }
    public VertexConsumer m_85950_(float r, float g, float b, float a) { this.r = r; this.g = g; this.b = b; this.a = a; return this; }
    public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
    public VertexConsumer m_85969_(int light) { this.light = light; return this; }
    public void m_5752_() { vertices.add(new Vertex(pos.x, pos.y, pos.z, r, g, b, a, u, v, light)); }
}
