// Stand-in for the base mod's tc4revival.client.TCRenderTypes: its render types, each named for its method.
package tc4revival.client;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class TCRenderTypes {
    public static RenderType softParticles(ResourceLocation texture) { return new RenderType("softParticles", texture); }
    public static RenderType runes(ResourceLocation texture) { return new RenderType("runes", texture); }
    public static RenderType sharpTranslucent(ResourceLocation texture) { return new RenderType("sharpTranslucent", texture); }
}
