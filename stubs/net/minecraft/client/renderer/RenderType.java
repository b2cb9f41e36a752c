// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.RenderType: a named render state with its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110463_() { return new RenderType("cutout", null); }
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }
}
