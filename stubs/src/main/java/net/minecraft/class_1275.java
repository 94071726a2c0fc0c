// Stand-in for Minecraft 1.21.1's Nameable (class_1275), not the game's code.
package net.minecraft;

public interface class_1275 {
    class_2561 method_5476();
}
