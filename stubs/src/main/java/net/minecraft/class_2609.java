// Stand-in for Minecraft 1.21.1's AbstractFurnaceBlockEntity (class_2609), not the game's code.
package net.minecraft;

import java.util.Map;

public abstract class class_2609 {
    // Burn times in ticks, as the game gives them.
    public static Map<class_1792, Integer> method_11196() {
        return Map.of(class_1802.field_8713, 1600, class_1802.field_8187, 20000);
    }
}
