// Stand-in for Fabric API's TransactionContext, not Fabric's code.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    Transaction openNested();

    // The undo runs if this transaction, or an outer one it is committed into, is rolled back.
    void addRollback(Runnable undo);
}
