// Stand-in for Minecraft 1.21.1's BlockMirror (class_2415), not the game's code.
package net.minecraft;

public enum class_2415 {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    public class_2470 method_10345(class_2350 direction) {
        boolean alongZ = direction.offsetZ != 0;
        boolean alongX = direction.offsetX != 0;
        return this == LEFT_RIGHT && alongZ || this == FRONT_BACK && alongX ? class_2470.CLOCKWISE_180 : class_2470.NONE;
    }
}
