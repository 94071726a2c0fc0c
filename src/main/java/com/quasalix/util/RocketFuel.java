/*
 * Works out how many ticks of rocket fuel a stack gives. An empty stack gives 0, two specific
 * items give fixed values of 80 and 800 ticks, and any other item gives its furnace burn time, or
 * 0 if it has none.
 */
package com.quasalix.util;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2609;

public final class RocketFuel {
    private RocketFuel() {
    }

    public static boolean isFuel(class_1799 stack) {
        // Any positive tick count counts as fuel.
        return getFuelTicks(stack) > 0;
    }

    public static int getFuelTicks(class_1799 stack) {
        if (stack.method_7960()) {
            return 0;
        }
        if (stack.method_31574(class_1802.field_8725)) {
            return 20 * 4;
        }
        if (stack.method_31574(class_1802.field_8793)) {
            return 20 * 40;
        }
        // Otherwise use the furnace burn time
        return class_2609.method_11196().getOrDefault(stack.method_7909(), 0);
    }
}
