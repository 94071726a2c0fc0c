// Stand-in for Minecraft 1.21.1's Property (class_2769), not the game's code.
package net.minecraft;

import java.util.List;

public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    public class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public List<T> getValues() {
        return this.values;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
