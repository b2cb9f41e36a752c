// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.EntityRenderDispatcher: keeps the registered providers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public Camera camera;

    public Quaternionf m_253208_() { return camera == null ? new Quaternionf() : camera.m_253121_(); }

    /**
     * Builds and caches each type's renderer on first request, while Minecraft builds every
     * renderer when resources reload.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> renderer(T entity) {
        return (EntityRenderer<T>) renderers.computeIfAbsent(entity.m_6095_(), t -> {
            EntityRendererProvider<?> p = providers.get(t);
            return p == null ? null : p.create(new EntityRendererProvider.Context(this));
        });
    }
}
