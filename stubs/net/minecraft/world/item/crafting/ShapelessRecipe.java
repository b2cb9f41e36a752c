// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.crafting.ShapelessRecipe: every ingredient once, in any slot.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id; private final ItemStack result; private final List<Ingredient> ingredients;
    public ShapelessRecipe(ResourceLocation id, ItemStack result, List<Ingredient> ingredients) { this.id = id; this.result = result; this.ingredients = ingredients; }
    public boolean m_5818_(CraftingContainer grid, Level level) {
        List<Ingredient> left = new ArrayList<>(ingredients);
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack stack = grid.m_8020_(i);
            if (stack.m_41619_()) continue;
            int match = -1;
            // Matching is greedy: each stack takes the first unused ingredient it fits. Vanilla
            // solves a full matching, so overlapping ingredients can fail here yet match in
            // vanilla.
            for (int j = 0; j < left.size() && match < 0; j++) if (left.get(j).test(stack)) match = j;
            if (match < 0) return false;
            left.remove(match);
        }
        return left.isEmpty();
    }
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) { return result.m_41777_(); }
    public boolean m_8004_(int width, int height) { return width * height >= ingredients.size(); }
    public ItemStack m_8043_(RegistryAccess access) { return result; }
    public ResourceLocation m_6423_() { return id; }
    public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44077_; }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        public ShapelessRecipe m_6729_(ResourceLocation id, JsonObject json) {
            JsonObject out = json.getAsJsonObject("result");
            var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(out.get("item").getAsString()));
            if (item == null) throw new IllegalArgumentException("Unknown result item in " + id);
            // Unlike vanilla, an empty or oversized ingredient list is not rejected.
            List<Ingredient> ingredients = json.getAsJsonArray("ingredients").asList().stream().map(Ingredient::m_43917_).toList();
            return new ShapelessRecipe(id, new ItemStack(item, out.has("count") ? out.get("count").getAsInt() : 1), ingredients);
        }
    }
}
