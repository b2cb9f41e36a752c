// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer.
package net.minecraft.world.item.crafting;

import java.util.Locale;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;
    public SimpleCraftingRecipeSerializer(Factory<T> factory) { this.factory = factory; }
    public T m_6729_(ResourceLocation id, JsonObject json) {
        // An unknown category name throws here, while vanilla falls back to MISC.
        return factory.create(id, json.has("category") ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)) : CraftingBookCategory.MISC);
    }
    public interface Factory<T> { T create(ResourceLocation id, CraftingBookCategory category); }
}
