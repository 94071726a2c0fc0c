// Stand-in for Minecraft 1.21.1's FeatureFlags (class_7701), not the game's code.
package net.minecraft;

public final class class_7701 {
    public static final class_7699 field_40183 = new class_7699();

    private class_7701() {
    }
}
