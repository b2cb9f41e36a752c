// Stand-in for Forge net.minecraftforge.common.ForgeConfigSpec: typed values with defaults, filled from a parsed TOML config.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.Config;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
    public void load(Config config) { values.forEach(v -> v.load(config)); }
    @Override public String toString() { return values.toString(); }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
        public DoubleValue defineInRange(String path, double def, double min, double max) { return add(new DoubleValue(path, def, min, max)); }
        public BooleanValue define(String path, boolean def) { return add(new BooleanValue(path, def)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path; private final T def; private final Function<Object, T> parse; private T value;
        ConfigValue(String path, T def, Function<Object, T> parse) { this.path = path; this.def = value = def; this.parse = parse; }
        public T get() { return value; }
        /**
         * A missing or out-of-range entry falls back to the default in memory only; Forge also
         * corrects the entry in the config file.
         */
        void load(Config config) { T v = parse.apply(config.get(path)); value = v == null ? def : v; }
        @Override public String toString() { return path + "=" + value; }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double def, double min, double max) {
            super(path, def, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean def) { super(path, def, o -> o instanceof Boolean b ? b : null); }
    }
}
