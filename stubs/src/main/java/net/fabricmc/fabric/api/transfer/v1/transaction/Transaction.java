// Stand-in for Fabric API's Transaction, not Fabric's code: closing without a commit rolls back every change made under it.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final Transaction parent;
    private final List<Runnable> undos = new ArrayList<>();
    private boolean open = true;

    private Transaction(Transaction parent) {
        this.parent = parent;
    }

    /**
     * There is no check for an outer transaction already open, while Fabric API throws when one is
     * open on the same thread.
     */
    public static Transaction openOuter() {
        return new Transaction(null);
    }

    @Override
    public Transaction openNested() {
        return new Transaction(this);
    }

    @Override
    public void addRollback(Runnable undo) {
        this.undos.add(undo);
    }

    public void commit() {
        if (this.parent != null) {
            this.parent.undos.addAll(this.undos);
        }
        this.undos.clear();
        this.open = false;
    }

    public void abort() {
        for (int index = this.undos.size() - 1; index >= 0; index--) {
            this.undos.get(index).run();
        }
        this.undos.clear();
        this.open = false;
    }

    @Override
    public void close() {
        if (this.open) {
            abort();
        }
    }
}
