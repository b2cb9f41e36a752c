// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.crafting.Ingredient: matches any of a set of items.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    private Ingredient(List<Item> items) { this.items = items; }
    public static Ingredient m_43929_(ItemLike... items) { return new Ingredient(Stream.of(items).map(ItemLike::m_5456_).toList()); }
    // {"item": "ns:id"} or a list of them
    public static Ingredient m_43917_(JsonElement json) {
        if (json.isJsonArray()) return new Ingredient(json.getAsJsonArray().asList().stream().flatMap(e -> m_43917_(e).items.stream()).toList());
        ResourceLocation id = new ResourceLocation(json.getAsJsonObject().get("item").getAsString());
        Item item = ForgeRegistries.ITEMS.getValue(id);
        // Vanilla throws JsonSyntaxException for an unknown item; this stub throws
        // IllegalArgumentException.
        if (item == null) throw new IllegalArgumentException("Unknown item '" + id + "'");
        return new Ingredient(List.of(item));
    }
    /**
     * An ingredient with no items never matches here, while vanilla's empty ingredient matches an
     * empty stack.
     */
    public boolean test(ItemStack stack) { return !stack.m_41619_() && items.contains(stack.m_41720_()); }
}
