// Stand-in for Minecraft 1.21.1's Direction (class_2350), not the game's code.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    public final int offsetX;
    public final int offsetY;
    public final int offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> SOUTH;
            case SOUTH -> field_11043;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2350 method_10160() {
        return method_10170().method_10153();
    }

    // The facing of a yaw in degrees: 0 is south, 90 west, 180 north, 270 east.
    public static class_2350 fromYaw(float yaw) {
        return new class_2350[] { SOUTH, WEST, field_11043, EAST }[Math.floorMod(Math.round(yaw / 90.0F), 4)];
    }
}
