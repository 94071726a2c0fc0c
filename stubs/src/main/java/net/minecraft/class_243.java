// Stand-in for Minecraft 1.21.1's Vec3d (class_243), not the game's code.
package net.minecraft;

public class class_243 {
    public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    /**
     * Unlike the game, equals is not overridden, so two vectors with the same coordinates are not
     * equal.
     */
    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public double method_1027() {
        return this.field_1352 * this.field_1352 + this.field_1351 * this.field_1351 + this.field_1350 * this.field_1350;
    }

    public class_243 method_35590(class_243 to, double delta) {
        return new class_243(class_3532.method_16436(delta, this.field_1352, to.field_1352),
            class_3532.method_16436(delta, this.field_1351, to.field_1351),
            class_3532.method_16436(delta, this.field_1350, to.field_1350));
    }

    @Override
    public String toString() {
        return "(" + this.field_1352 + ", " + this.field_1351 + ", " + this.field_1350 + ")";
    }
}
