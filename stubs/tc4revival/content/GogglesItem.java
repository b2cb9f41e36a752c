// Stand-in for the base mod's tc4revival.content.GogglesItem (goggles of revealing).
package tc4revival.content;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.Aspect;

public class GogglesItem extends ArmorItem implements VisDiscountGear {
    public GogglesItem() { super(ArmorMaterials.DIAMOND, Type.HELMET, new Properties()); }

    @Override
    public int visDiscount(ItemStack stack, Player player, Aspect aspect) { return 5; }
}
