// Stand-in for Minecraft 1.20.1 net.minecraft.world.inventory.AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /**
     * Both arguments are dropped; Minecraft stores them.
     */
    protected AbstractContainerMenu(MenuType<?> type, int id) {}
    public abstract ItemStack m_7648_(Player player, int index);
    public abstract boolean m_6875_(Player player);
}
