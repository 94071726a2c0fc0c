// Stand-in for Minecraft 1.21.1's Heightmap (class_2902), not the game's code.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13203
    }
}
