// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.crafting.RecipeSerializer.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapelessRecipe> f_44077_ = register("crafting_shapeless", new ShapelessRecipe.Serializer());
    T m_6729_(ResourceLocation id, JsonObject json);
    static <S extends RecipeSerializer<?>> S register(String id, S serializer) { ForgeRegistries.RECIPE_SERIALIZERS.register(new ResourceLocation(id), serializer); return serializer; }
}
