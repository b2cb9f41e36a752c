// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title; private final Supplier<ItemStack> icon; private final DisplayItemsGenerator generator;
    CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) { this.title = title; this.icon = icon; this.generator = generator; }
    public static Builder builder() { return new Builder(); }
    public ItemStack m_40787_() { return icon.get(); }
    public List<ItemStack> m_260957_() {
        List<ItemStack> items = new ArrayList<>();
        // A fresh list with null parameters on every call; Minecraft fills the list once, when the
        // tab is built with real parameters.
        generator.m_257865_(null, item -> items.add(new ItemStack(item)));
        return items;
    }
    public interface Output { void m_246326_(ItemLike item); }
    public interface DisplayItemsGenerator { void m_257865_(Object parameters, Output output); }
    public static class Builder {
        private Component title; private Supplier<ItemStack> icon; private DisplayItemsGenerator generator = (p, o) -> {};
        public Builder m_257941_(Component c) { title = c; return this; }
        public Builder m_257737_(Supplier<ItemStack> s) { icon = s; return this; }
        public Builder m_257501_(DisplayItemsGenerator g) { generator = g; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, icon, generator); }
    }
}
