// Stand-in for Forge net.minecraftforge.registries.RegistryObject: filled when its registry's event fires.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id; private T value;
    RegistryObject(ResourceLocation id) { this.id = id; }
    @SuppressWarnings("unchecked") void bind(Object value) { this.value = (T) value; }
    public T get() { if (value == null) throw new NullPointerException("Registry Object not present: " + id); return value; }
    public ResourceLocation getId() { return id; }
}
