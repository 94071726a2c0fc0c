// Stand-in for Fabric API's StorageUtil, not Fabric's code.
package net.fabricmc.fabric.api.transfer.v1.storage;

import java.util.function.Predicate;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public final class StorageUtil {
    private StorageUtil() {
    }

    // Moves matching resources view by view, each only as far as both sides allow; returns how many moved.
    public static <T> long move(Storage<T> from, Storage<T> to, Predicate<T> filter, long maxAmount, TransactionContext transaction) {
        long moved = 0;
        for (StorageView<T> view : from) {
            if (moved >= maxAmount || view.isResourceBlank() || !filter.test(view.getResource())) {
                continue;
            }
            T resource = view.getResource();
            long accepted;
            try (Transaction trial = transaction.openNested()) {
                accepted = to.insert(resource, view.extract(resource, maxAmount - moved, trial), trial);
            }
            try (Transaction transfer = transaction.openNested()) {
                if (accepted > 0 && view.extract(resource, accepted, transfer) == accepted && to.insert(resource, accepted, transfer) == accepted) {
                    transfer.commit();
                    moved += accepted;
                }
            }
        }
        return moved;
    }
}
