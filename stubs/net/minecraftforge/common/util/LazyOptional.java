// Stand-in for Forge net.minecraftforge.common.util.LazyOptional: a value made on first use.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private final Supplier<T> supplier; private T value;
    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
    /**
     * A null from the supplier is retried on every call here; Forge resolves only once.
     */
    public Optional<T> resolve() { if (value == null) value = supplier.get(); return Optional.ofNullable(value); }
}
