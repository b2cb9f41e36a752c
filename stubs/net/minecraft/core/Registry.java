// Stand-in for Minecraft 1.20.1 net.minecraft.core.Registry: a data-driven registry (damage types) of the server.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> holders = new LinkedHashMap<>();
    public void register(ResourceKey<T> key, T value) { holders.put(key, new Holder.Reference<>(key, value)); }
    public void bindTag(TagKey<T> tag, ResourceKey<T> key) { m_246971_(key).tags.add(tag); }
    public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        Holder.Reference<T> holder = holders.get(key);
        if (holder == null) throw new IllegalStateException("Missing key in registry: " + key.m_135782_());
        return holder;
    }
}
