// Stand-in for Minecraft 1.21.1's DirectionProperty (class_2753), not the game's code.
package net.minecraft;

import java.util.List;

public class class_2753 extends class_2769<class_2350> {
    public class_2753(String name, List<class_2350> values) {
        super(name, values);
    }
}
