/*
 * Defines a crafting recipe that marks one armour piece as voidtouched when it is combined with a
 * void blood. Matching and assembly are written in code, and the overridden hooks forward to the
 * public matches and assemble methods.
 */
package peltavio;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class VoidBloodRecipe extends CustomRecipe
{
    public VoidBloodRecipe(ResourceLocation id, CraftingBookCategory category)
    {
        super(id, category);
    }

    // Exactly one void blood and one armour piece that is not yet voidtouched
    public boolean matches(CraftingContainer grid, Level level)
    {
        // Any other item, or armour already voidtouched, fails at once: blood plus helmet matches,
        // two bloods do not.
        int armor = 0, blood = 0;
        for (int i = 0; i < grid.m_6643_(); i++)
        {
            var stack = grid.m_8020_(i);
            if (stack.m_41619_()) continue;
            if (stack.m_150930_(TaintedMagic.item("void_blood"))) blood++;
            else if (stack.m_41720_() instanceof ArmorItem && !(stack.m_41782_() && stack.m_41783_().m_128471_("voidtouched"))) armor++;
            else return false;
        }
        return armor == 1 && blood == 1;
    }

    public ItemStack assemble(CraftingContainer grid, RegistryAccess access)
    {
        for (int i = 0; i < grid.m_6643_(); i++)
        {
            if (grid.m_8020_(i).m_41720_() instanceof ArmorItem)
            {
                // Copies the first armour stack, the only one matches allows, and sets count 1 and
                // the voidtouched flag.
                var out = grid.m_8020_(i).m_41777_();
                out.m_41764_(1);
                out.m_41784_().m_128379_("voidtouched", true);
                return out;
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height)
    {
        // Needs room for two items, so a 2x1 grid works and 1x1 does not.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_()
    {
        return TaintedMagic.VOID_RECIPE.get();
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access)
    {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level)
    {
        return matches(container, level);
    }
}
