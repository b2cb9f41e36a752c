// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.crafting.RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
    /**
     * Not in the game's class, which loads recipes from data; a repeated id replaces the old one.
     */
    public void add(Recipe<?> recipe) { recipes.put(recipe.m_6423_(), recipe); }
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(recipes.get(id)); }
}
