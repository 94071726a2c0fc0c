// Stand-in for Minecraft 1.21.1's ActionResult (class_1269), not the game's code.
package net.minecraft;

public enum class_1269 {
    field_5812,
    field_21466,
    PASS,
    FAIL;

    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }

    public boolean isAccepted() {
        return this == field_5812 || this == field_21466;
    }
}
