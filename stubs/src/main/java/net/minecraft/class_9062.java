// Stand-in for Minecraft 1.21.1's ItemActionResult (class_9062), not the game's code.
package net.minecraft;

/**
 * Lacks the game's partial-consume, skip-default and fail results.
 */
public enum class_9062 {
    SUCCESS,
    CONSUME,
    PASS_TO_DEFAULT_BLOCK_INTERACTION;

    public static class_9062 method_55644(boolean swingHand) {
        return swingHand ? SUCCESS : CONSUME;
    }

    public boolean isAccepted() {
        return this == SUCCESS || this == CONSUME;
    }

    public class_1269 toActionResult() {
        return this == SUCCESS ? class_1269.field_5812 : this == CONSUME ? class_1269.field_21466 : class_1269.PASS;
    }
}
