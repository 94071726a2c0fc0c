// Stand-in for Minecraft 1.21.1's ScreenHandler (class_1703), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    private final class_3917<?> type;
    public final int field_7763;
    public final class_2371<class_1735> field_7761 = class_2371.of();
    private final List<class_3913> properties = new ArrayList<>();
    // The client copy that sendContentUpdates writes to.
    public class_1703 syncTarget;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> getType() {
        return this.type;
    }

    public static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    public static void method_17361(class_3913 data, int expectedCount) {
        if (data.method_17389() < expectedCount) {
            throw new IllegalArgumentException("Container data count " + data.method_17389() + " is smaller than expected " + expectedCount);
        }
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = this.field_7761.size();
        this.field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 data) {
        this.properties.add(data);
    }

    public class_1735 method_7611(int index) {
        return this.field_7761.get(index);
    }

    // Properties are numbered across the tracked delegates in the order they were added.
    public void method_7606(int id, int value) {
        for (class_3913 data : this.properties) {
            if (id < data.method_17389()) {
                data.method_17391(id, value);
                return;
            }
            id -= data.method_17389();
        }
    }

    public void method_7623() {
        // Copies every slot stack and property straight into syncTarget, or does nothing without
        // one; the game sends only changed values through a syncer.
        if (this.syncTarget == null) {
            return;
        }
        for (int index = 0; index < this.field_7761.size(); index++) {
            this.syncTarget.field_7761.get(index).method_53512(this.field_7761.get(index).method_7677().method_7972());
        }
        int id = 0;
        for (class_3913 data : this.properties) {
            for (int index = 0; index < data.method_17389(); index++) {
                this.syncTarget.method_7606(id++, data.method_17390(index));
            }
        }
    }

    public abstract class_1799 method_7601(class_1657 player, int index);

    public abstract boolean method_7597(class_1657 player);

    /**
     * Empty; the game returns the cursor stack to the player here.
     */
    public void method_7595(class_1657 player) {
    }

    // Swap: trades the slot's stack with hotbar slot `button`. Shift-click: quick moves again
    // while the slot still holds the item that moved.
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        class_1735 slot = this.field_7761.get(slotIndex);
        // The swap skips the game's checks on whether the slot may give up or take the stacks and
        // on their max count.
        if (actionType == class_1713.SWAP) {
            class_1799 hotbar = player.method_31548().method_5438(button);
            player.method_31548().method_5447(button, slot.method_7677());
            slot.method_53512(hotbar);
            return;
        }
        class_1799 moved = method_7601(player, slotIndex);
        while (!moved.method_7960() && class_1799.method_31577(slot.method_7677(), moved)) {
            moved = method_7601(player, slotIndex);
        }
    }

    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        // Reach here is within 8 blocks of the block's center; the game tests the player's block
        // interaction range instead.
        return context.method_17396((world, pos) -> world.method_8320(pos).method_27852(block)
            && player.squaredDistanceTo(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0, true);
    }

    public static int method_7608(class_2586 blockEntity) {
        if (!(blockEntity instanceof class_1263 inventory)) {
            return 0;
        }
        float fill = 0.0F;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                fill += (float) stack.method_7947() / inventory.method_58350(stack);
            }
        }
        fill /= inventory.method_5439();
        return (int) Math.floor(fill * 14.0F) + (fill > 0.0F ? 1 : 0);
    }

    // Merges into slots holding the same item, then fills the first empty slot that takes it.
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        if (stack.method_7914() > 1) {
            for (int i = fromLast ? endIndex - 1 : startIndex; !stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex); i += fromLast ? -1 : 1) {
                class_1735 slot = this.field_7761.get(i);
                class_1799 held = slot.method_7677();
                // Matches on item alone; the game also requires equal components.
                if (!held.method_7960() && class_1799.method_31577(stack, held)) {
                    int total = held.method_7947() + stack.method_7947();
                    int max = slot.method_7676(held);
                    if (total <= max) {
                        stack.method_7939(0);
                        held.method_7939(total);
                        slot.method_7668();
                        inserted = true;
                    } else if (held.method_7947() < max) {
                        stack.method_7934(max - held.method_7947());
                        held.method_7939(max);
                        slot.method_7668();
                        inserted = true;
                    }
                }
            }
        }
        if (!stack.method_7960()) {
            for (int i = fromLast ? endIndex - 1 : startIndex; fromLast ? i >= startIndex : i < endIndex; i += fromLast ? -1 : 1) {
                class_1735 slot = this.field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                    slot.method_7668();
                    return true;
                }
            }
        }
        return inserted;
    }
}
