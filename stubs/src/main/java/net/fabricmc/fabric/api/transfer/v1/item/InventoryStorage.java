// Stand-in for Fabric API's InventoryStorage, not Fabric's code: an inventory's slots, seen from one side.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.Arrays;
import java.util.Iterator;
import java.util.stream.IntStream;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

public final class InventoryStorage implements Storage<ItemVariant> {
    private final class_1263 inventory;
    private final class_2350 side;
    private final int[] slots;

    private InventoryStorage(class_1263 inventory, class_2350 side, int[] slots) {
        this.inventory = inventory;
        this.side = side;
        this.slots = slots;
    }

    // A sided inventory seen from a side offers only that side's slots.
    public static InventoryStorage of(class_1263 inventory, class_2350 side) {
        int[] slots = inventory instanceof class_1278 sided && side != null
            ? sided.method_5494(side) : IntStream.range(0, inventory.method_5439()).toArray();
        return new InventoryStorage(inventory, side, slots);
    }

    private boolean canInsert(int slot, class_1799 stack) {
        return this.inventory.method_5437(slot, stack)
            && (!(this.inventory instanceof class_1278 sided) || this.side == null || sided.method_5492(slot, stack, this.side));
    }

    private boolean canExtract(int slot, class_1799 stack) {
        return !(this.inventory instanceof class_1278 sided) || this.side == null || sided.method_5493(slot, stack, this.side);
    }

    /**
     * Nothing here marks the inventory dirty on commit, while Fabric API marks it dirty once the
     * outer transaction commits.
     */
    private void setStack(int slot, class_1799 stack, TransactionContext transaction) {
        class_1799 old = this.inventory.method_5438(slot).method_7972();
        transaction.addRollback(() -> this.inventory.method_5447(slot, old));
        this.inventory.method_5447(slot, stack);
    }

    // Fills slots already holding the item first, then empty ones.
    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        long inserted = 0;
        if (resource.isBlank()) {
            return 0;
        }
        for (boolean merging : new boolean[] { true, false }) {
            for (int slot : this.slots) {
                class_1799 stack = this.inventory.method_5438(slot);
                if ((merging ? !resource.matches(stack) : !stack.method_7960()) || !canInsert(slot, resource.toStack(1))) {
                    continue;
                }
                long amount = Math.min(this.inventory.method_58350(resource.toStack(1)) - stack.method_7947(), maxAmount - inserted);
                if (amount > 0) {
                    // The slot gets a fresh stack built from the item alone, so components on the
                    // stack it held are dropped, as also happens on a partial extract. In Fabric
                    // API, the variant carries the components.
                    setStack(slot, resource.toStack(stack.method_7947() + (int) amount), transaction);
                    inserted += amount;
                }
            }
        }
        return inserted;
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        long extracted = 0;
        for (StorageView<ItemVariant> view : this) {
            extracted += view.extract(resource, maxAmount - extracted, transaction);
        }
        return extracted;
    }

    @Override
    public Iterator<StorageView<ItemVariant>> iterator() {
        return Arrays.stream(this.slots).<StorageView<ItemVariant>>mapToObj(SlotView::new).iterator();
    }

    private final class SlotView implements StorageView<ItemVariant> {
        private final int slot;

        private SlotView(int slot) {
            this.slot = slot;
        }

        @Override
        public ItemVariant getResource() {
            return ItemVariant.of(inventory.method_5438(this.slot));
        }

        @Override
        public long getAmount() {
            return inventory.method_5438(this.slot).method_7947();
        }

        @Override
        public long getCapacity() {
            return inventory.method_58350(inventory.method_5438(this.slot));
        }

        @Override
        public boolean isResourceBlank() {
            return inventory.method_5438(this.slot).method_7960();
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            class_1799 stack = inventory.method_5438(this.slot);
            if (!resource.matches(stack) || !canExtract(this.slot, stack)) {
                return 0;
            }
            int amount = (int) Math.min(stack.method_7947(), maxAmount);
            if (amount > 0) {
                setStack(this.slot, amount == stack.method_7947() ? class_1799.field_8037 : resource.toStack(stack.method_7947() - amount), transaction);
            }
            return Math.max(amount, 0);
        }
    }
}
