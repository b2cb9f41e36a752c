// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    public final List<Property<?>> properties;
    StateDefinition(List<Property<?>> properties) { this.properties = properties; }
    public static class Builder<O, S> {
        final List<Property<?>> properties = new ArrayList<>();
        /**
         * A property added twice is not rejected here, while Minecraft's builder throws.
         */
        public Builder<O, S> m_61104_(Property<?>... added) { properties.addAll(List.of(added)); return this; }
        public StateDefinition<O, S> build() { return new StateDefinition<>(properties); }
    }
}
