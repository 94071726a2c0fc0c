// Stand-in for Minecraft 1.21.1's PlayerInventory (class_1661), not the game's code: 36 slots, 0 to 8 the hotbar.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int selectedSlot;

    public class_1661(class_1657 player) {
        super(36);
        this.field_7546 = player;
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return player == this.field_7546;
    }
}
