// Stand-in for Minecraft 1.21.1's Entity (class_1297), not the game's code.
package net.minecraft;

public abstract class class_1297 {
    private static int nextId;

    private final class_1937 world;
    private final int id = ++nextId;
    protected final class_5819 field_5974 = class_5819.method_43047();
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    public float field_5982;
    public float field_6004;
    public int field_6012;
    public boolean field_5960;
    public boolean field_5985;
    public boolean field_6007;
    private boolean removed;

    /**
     * The type is not kept, unlike the game's entity, which stores it.
     */
    public class_1297(class_1299<?> type, class_1937 world) {
        this.world = world;
        method_5693(new class_2945.class_9222(this));
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    protected void method_5652(class_2487 nbt) {
    }

    /**
     * Empty; the game's tick runs the base entity update.
     */
    public void method_5773() {
    }

    public class_1937 method_37908() {
        return this.world;
    }

    public class_5455 method_56673() {
        return this.world.getRegistryManager();
    }

    public int method_5628() {
        return this.id;
    }

    public double method_23317() {
        return this.x;
    }

    public double method_23318() {
        return this.y;
    }

    public double method_23321() {
        return this.z;
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(this.x, this.y, this.z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        this.field_5982 = yaw;
        this.field_6004 = pitch;
    }

    public void method_5759(double x, double y, double z, float yaw, float pitch, int interpolationSteps) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double squaredDistanceTo(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_243 method_18798() {
        return this.velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public float method_36454() {
        return this.yaw;
    }

    public float method_36455() {
        return this.pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    // The stand-in has no gravity to turn off.
    public void method_5875(boolean noGravity) {
    }

    public boolean method_30948() {
        return false;
    }

    public boolean method_5863() {
        return false;
    }

    public void method_31472() {
        this.removed = true;
    }

    public boolean method_31481() {
        return this.removed;
    }

    /**
     * Writes only the position, as X, Y and Z doubles, ahead of the subclass data; the game stores
     * a Pos list along with motion, rotation, id and more.
     */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.putDouble("X", this.x);
        nbt.putDouble("Y", this.y);
        nbt.putDouble("Z", this.z);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        method_5814(nbt.getDouble("X"), nbt.getDouble("Y"), nbt.getDouble("Z"));
        method_5749(nbt);
    }
}
