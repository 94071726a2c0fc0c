// Stand-in for Minecraft 1.21.1's ItemPlacementContext (class_1750), not the game's code.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1657 player, class_1268 hand, class_3965 hit) {
        super(player, hand, hit);
    }

    // The block beside the clicked face.
    public class_2338 getBlockPos() {
        return this.hit.getBlockPos().method_10093(this.hit.getSide());
    }
}
