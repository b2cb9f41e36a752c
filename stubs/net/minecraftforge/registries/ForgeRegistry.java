// Stand-in for Forge net.minecraftforge.registries.ForgeRegistry: ids to objects, in registration order.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    ForgeRegistry(ResourceLocation name) { this.name = name; }
    public ResourceLocation getRegistryName() { return name; }
    public void register(ResourceLocation key, V value) {
        if (values.containsKey(key) || keys.containsKey(value)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        values.put(key, value); keys.put(value, key);
    }
    /**
     * A missing key gives null here; Forge returns the registry's default value where it has one,
     * such as air for blocks.
     */
    public V getValue(ResourceLocation key) { return values.get(key); }
    public ResourceLocation getKey(V value) { return keys.get(value); }
    public Collection<V> getValues() { return values.values(); }
    public Set<Map.Entry<ResourceLocation, V>> getEntries() { return values.entrySet(); }
}
