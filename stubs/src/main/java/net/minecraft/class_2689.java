// Stand-in for Minecraft 1.21.1's StateManager (class_2689), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S> {
    private final S defaultState;

    private class_2689(S defaultState) {
        this.defaultState = defaultState;
    }

    public S method_11664() {
        return this.defaultState;
    }

    public static class class_2690<O, S> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            // Unlike the game, which throws for a duplicate property name or a property with fewer
            // than two values, any property is accepted.
            this.properties.addAll(List.of(properties));
            return this;
        }

        // Each property starts at its first value.
        public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            Map<class_2769<?>, Comparable<?>> entries = new LinkedHashMap<>();
            for (class_2769<?> property : this.properties) {
                entries.put(property, property.getValues().get(0));
            }
            return new class_2689<>(factory.apply(this.owner, entries));
        }
    }
}
