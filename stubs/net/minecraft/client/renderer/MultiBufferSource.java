// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.MultiBufferSource: buffers record vertices, endBatch records a flush.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public record Batch(RenderType type, List<BufferBuilder.Vertex> vertices) {}
        public final Map<RenderType, BufferBuilder> open = new LinkedHashMap<>();
        public final List<Batch> drawn = new ArrayList<>();

        public VertexConsumer m_6299_(RenderType type) { return open.computeIfAbsent(type, t -> new BufferBuilder()); }
        /**
         * Records a batch instead of drawing, with no vertices if the type was never opened, where
         * Minecraft does nothing for an unopened type.
         */
        public void m_109912_(RenderType type) {
            BufferBuilder b = open.remove(type);
            drawn.add(new Batch(type, b == null ? List.of() : b.vertices));
        }
    }
}
