// Stand-in for Minecraft 1.21.1's PlayerEntity (class_1657), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661(this);
    public class_1703 field_7512;
    public final List<class_2561> messages = new ArrayList<>();
    private int syncId;

    protected class_1657(class_1937 world) {
        super(null, world);
    }

    public class_1661 method_31548() {
        return this.inventory;
    }

    public class_1799 getMainHandStack() {
        return this.inventory.method_5438(this.inventory.selectedSlot);
    }

    public void method_43496(class_2561 message) {
        // Recorded, not sent.
        this.messages.add(message);
    }

    /**
     * Acts like the game's server player; the game's base player opens nothing.
     */
    public OptionalInt method_17355(class_3908 factory) {
        if (this.field_7512 != null) {
            method_7346();
        }
        this.syncId = this.syncId % 100 + 1;
        class_1703 handler = factory.createMenu(this.syncId, this.inventory, this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        this.field_7512 = handler;
        return OptionalInt.of(this.syncId);
    }

    public void method_7346() {
        if (this.field_7512 != null) {
            this.field_7512.method_7595(this);
        }
        // Leaves null; the game falls back to the player's own inventory handler.
        this.field_7512 = null;
    }

    // Using a block as the game does: the block with the held stack, then the block alone, then the held item.
    public class_1269 useBlock(class_2338 pos, class_2350 side) {
        class_3965 hit = new class_3965(side, pos);
        class_2680 state = method_37908().method_8320(pos);
        class_9062 itemResult = state.method_55780(getMainHandStack(), method_37908(), this, class_1268.MAIN_HAND, hit);
        if (itemResult.isAccepted()) {
            return itemResult.toActionResult();
        }
        if (itemResult == class_9062.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            class_1269 result = state.method_55781(method_37908(), this, hit);
            if (result.isAccepted()) {
                return result;
            }
        }
        if (getMainHandStack().method_7909() instanceof class_1747 blockItem) {
            return blockItem.method_7712(new class_1750(this, class_1268.MAIN_HAND, hit));
        }
        return class_1269.PASS;
    }
}
