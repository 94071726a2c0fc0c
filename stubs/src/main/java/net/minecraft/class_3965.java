// Stand-in for Minecraft 1.21.1's BlockHitResult (class_3965), not the game's code.
package net.minecraft;

public class class_3965 {
    private final class_2350 side;
    private final class_2338 blockPos;

    public class_3965(class_2350 side, class_2338 blockPos) {
        this.side = side;
        this.blockPos = blockPos;
    }

    public class_2350 getSide() {
        return this.side;
    }

    public class_2338 getBlockPos() {
        return this.blockPos;
    }
}
