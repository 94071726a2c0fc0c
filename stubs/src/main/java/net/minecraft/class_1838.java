// Stand-in for Minecraft 1.21.1's ItemUsageContext (class_1838), not the game's code.
package net.minecraft;

public class class_1838 {
    protected final class_1657 player;
    protected final class_1268 hand;
    protected final class_3965 hit;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public class_1937 getWorld() {
        return this.player.method_37908();
    }

    public class_1799 getStack() {
        // Always the main hand stack; the game reads the context's hand.
        return this.player.getMainHandStack();
    }

    public class_2350 method_8042() {
        return class_2350.fromYaw(this.player.method_36454());
    }
}
