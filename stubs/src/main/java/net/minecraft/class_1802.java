// Stand-in for Minecraft 1.21.1's Items (class_1802), not the game's code.
package net.minecraft;

/**
 * Redstone and lava bucket are plain items here, while in the game redstone places redstone wire
 * and the lava bucket places lava.
 */
public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8725 = register("redstone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8793 = register("redstone_block", new class_1747(class_2246.field_10002, new class_1792.class_1793()));
    public static final class_1792 field_8713 = register("coal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8550 = register("bucket", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8187 = register("lava_bucket", new class_1792(new class_1792.class_1793().method_7889(1).method_7896(field_8550)));
    public static final class_1792 field_8477 = register("diamond", new class_1792(new class_1792.class_1793()));

    private class_1802() {
    }

    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", name), item);
    }
}
