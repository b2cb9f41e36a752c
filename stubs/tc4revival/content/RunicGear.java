// Stand-in for the base mod's tc4revival.content.RunicGear.
package tc4revival.content;

import net.minecraft.world.item.ItemStack;

public interface RunicGear {
    default int intrinsicRunicCharge(ItemStack stack) { return 0; }
}
