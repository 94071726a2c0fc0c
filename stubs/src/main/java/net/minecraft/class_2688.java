// Stand-in for Minecraft 1.21.1's State (class_2688), not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    private final BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.entries = entries;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = this.entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.owner);
        }
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!this.entries.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.owner);
        }
        // The value is not checked against the property's allowed values, while the game throws
        // for a value outside them.
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(this.entries);
        changed.put(property, value);
        return this.factory.apply(this.owner, changed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2688<?, ?> state && state.owner == this.owner && state.entries.equals(this.entries);
    }

    @Override
    public int hashCode() {
        return this.owner.hashCode() * 31 + this.entries.hashCode();
    }

    @Override
    public String toString() {
        return this.owner + (this.entries.isEmpty() ? "" : this.entries.toString());
    }
}
