// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.properties.EnumProperty.
package net.minecraft.world.level.block.state.properties;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    public final Class<T> type;
    private EnumProperty(String name, Class<T> type) { super(name); this.type = type; }
    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> type) { return new EnumProperty<>(name, type); }
}
