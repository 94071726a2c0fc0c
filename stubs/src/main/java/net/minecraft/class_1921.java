// Stand-in for Minecraft 1.21.1's RenderLayer (class_1921), not the game's code.
package net.minecraft;

public class class_1921 {
    private static final class_1921 LIGHTNING = new class_1921();

    public static class_1921 method_23593() {
        return LIGHTNING;
    }
}
