// Stand-in for Minecraft 1.20.1 net.minecraft.client.Minecraft: the client's state, with no window and no renderer.
package net.minecraft.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;

/**
 * Holds the client state that tests set by hand: level, player, camera entity, pause flag and
 * renderers, with no window.
 */
public class Minecraft {
    static Minecraft instance;
    public static boolean fancyGraphics = true;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Entity cameraEntity;
    public boolean paused;
    public final EntityRenderDispatcher entityRenderers = new EntityRenderDispatcher();
    public final Set<ResourceLocation> extraModels = new HashSet<>();
    public final Map<Item, ItemColor> itemColors = new HashMap<>();
    final RenderBuffers buffers = new RenderBuffers();
    final BlockEntityRenderDispatcher blockEntityRenderers = new BlockEntityRenderDispatcher();
    final EntityModelSet entityModels = new EntityModelSet();

    /**
     * Sets the instance that m_91087_ returns; before this call m_91087_ gives null, where
     * Minecraft sets its instance when the game starts.
     */
    public static Minecraft startStandIn() { return instance = new Minecraft(); }
    public static Minecraft m_91087_() { return instance; }
    /**
     * Returns a static flag the test can set, where Minecraft reads the graphics option.
     */
    public static boolean m_91405_() { return fancyGraphics; }

    public void setLevel(ClientLevel level, LocalPlayer player) {
        f_91073_ = level;
        f_91074_ = player;
        cameraEntity = player;
        if (level != null && player != null) level.m_7967_(player);
    }

    public boolean m_91104_() { return paused; }
    public Entity m_91288_() { return cameraEntity; }
    public RenderBuffers m_91269_() { return buffers; }
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderers; }
    public EntityModelSet m_167973_() { return entityModels; }
}
