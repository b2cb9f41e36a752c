// Stand-in for Minecraft 1.20.1 net.minecraft.core.Holder.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();
    boolean m_203656_(TagKey<T> tag);
    boolean m_203565_(ResourceKey<T> key);

    class Reference<T> implements Holder<T> {
        final ResourceKey<T> key; final T value; final Set<TagKey<T>> tags = new HashSet<>();
        Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        public T m_203334_() { return value; }
        public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
        public boolean m_203565_(ResourceKey<T> other) { return key.equals(other); }
    }
}
