// Stand-in for Minecraft 1.21.1's MinecraftClient (class_310), not the game's code: no window, joined to a server player in the same process.
package net.minecraft;

public class class_310 {
    public static final int WINDOW_WIDTH = 427;
    public static final int WINDOW_HEIGHT = 240;
    private static class_310 instance;

    public final class_3222 serverPlayer;
    public final class_746 field_1724;
    public class_437 field_1755;

    public class_310(class_3222 serverPlayer) {
        instance = this;
        this.serverPlayer = serverPlayer;
        this.field_1724 = new class_746(new class_1937(true));
        serverPlayer.client = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (screen != null) {
            screen.method_25423(this, WINDOW_WIDTH, WINDOW_HEIGHT);
        }
        this.field_1755 = screen;
    }

    public void tick() {
        if (this.field_1755 != null) {
            this.field_1755.method_25393();
        }
    }
}
