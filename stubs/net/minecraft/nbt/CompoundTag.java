// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.CompoundTag: named values kept in insertion order.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }
    public void m_128405_(String key, int v) { values.put(key, v); }
    /**
     * Truncates a stored double or float toward zero, where Minecraft's tag floors it, so -1.5
     * reads -1 here and -2 there.
     */
    public int m_128451_(String key) { return number(key).intValue(); }
    public void m_128376_(String key, short v) { values.put(key, v); }
    public short m_128448_(String key) { return number(key).shortValue(); }
    public void m_128350_(String key, float v) { values.put(key, v); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public void m_128347_(String key, double v) { values.put(key, v); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public boolean m_128471_(String key) { return number(key).intValue() != 0; }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void m_128362_(String key, UUID v) { values.put(key, v); }
    /**
     * Returns null for a missing key, where Minecraft throws.
     */
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public void m_128365_(String key, Tag tag) { values.put(key, tag); }
    public void m_128473_(String key) { values.remove(key); }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
