// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.crafting.CraftingRecipe: leaves each ingredient's remainder.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    default NonNullList<ItemStack> m_7457_(CraftingContainer grid) {
        NonNullList<ItemStack> left = NonNullList.m_122780_(grid.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < left.size(); i++) {
            ItemStack stack = grid.m_8020_(i);
            if (stack.m_41720_().hasCraftingRemainingItem(stack)) left.set(i, stack.m_41720_().getCraftingRemainingItem(stack));
        }
        return left;
    }
}
