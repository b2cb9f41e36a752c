// Stand-in for Forge 47 net.minecraftforge.client.extensions.common.IClientItemExtensions.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    BlockEntityWithoutLevelRenderer getCustomRenderer();
    // the extension the stack's item handed in when it was made (none: null)
    static IClientItemExtensions of(ItemStack stack) { return stack.m_41720_().getRenderPropertiesInternal(); }
}
