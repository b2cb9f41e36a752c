// Stand-in for the base mod's tc4revival.content.TCItems (its item register).
package tc4revival.content;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class TCItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "thaumcraft");
    public static final RegistryObject<CastingWandItem> CASTING_WAND = ITEMS.register("casting_wand", () -> new CastingWandItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<VisAmuletItem> LESSER_VIS_AMULET = ITEMS.register("lesser_vis_amulet", () -> new VisAmuletItem(25, new Item.Properties()));

    static {
        for (String id : new String[] { "phial", "void_ingot", "void_seed" }) ITEMS.register(id, () -> new Item(new Item.Properties()));
    }
}
