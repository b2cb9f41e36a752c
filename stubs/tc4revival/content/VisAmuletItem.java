// Stand-in for the base mod's tc4revival.content.VisAmuletItem (a vis store worn in the Curios necklace slot).
package tc4revival.content;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.Aspect;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class VisAmuletItem extends Item implements ICurioItem {
    final int capacity;

    public VisAmuletItem(int capacityVis, Properties properties) { super(properties.m_41487_(1)); capacity = capacityVis * 100; }

    public int vis(ItemStack stack, Aspect aspect) { return WandInventory.stored(stack, aspect); }

    public int addVis(ItemStack stack, Aspect aspect, int centivis, boolean simulate, boolean ignoreCapacity) {
        int added = Math.max(0, ignoreCapacity ? centivis : Math.min(centivis, capacity - vis(stack, aspect)));
        if (!simulate) stack.m_41784_().m_128405_(aspect.tag(), vis(stack, aspect) + added);
        return added;
    }
}
