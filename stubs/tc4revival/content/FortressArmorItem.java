// Stand-in for the base mod's tc4revival.content.FortressArmorItem.
package tc4revival.content;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;

public class FortressArmorItem extends ArmorItem {
    public FortressArmorItem(Type type) { super(ArmorMaterials.DIAMOND, type, new Properties()); }
}
