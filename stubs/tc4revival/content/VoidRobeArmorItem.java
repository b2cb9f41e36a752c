// Stand-in for the base mod's tc4revival.content.VoidRobeArmorItem (its own item class, not an ArmorItem).
package tc4revival.content;

import net.minecraft.world.item.Item;

public class VoidRobeArmorItem extends Item {
    public VoidRobeArmorItem(Properties properties) { super(properties); }
}
