// Stand-in for Fabric API's ItemVariant, not Fabric's code: an item, components not modelled.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public final class ItemVariant {
    private final class_1792 item;

    private ItemVariant(class_1792 item) {
        this.item = item;
    }

    public static ItemVariant of(class_1799 stack) {
        return new ItemVariant(stack.method_7960() ? class_1802.field_8162 : stack.method_7909());
    }

    public boolean isBlank() {
        return this.item == class_1802.field_8162;
    }

    /**
     * An empty stack matches no variant here. In Fabric API the blank variant matches it, since an
     * empty stack's item reads as air.
     */
    public boolean matches(class_1799 stack) {
        return !stack.method_7960() && stack.method_7909() == this.item;
    }

    public class_1799 toStack(int count) {
        return isBlank() ? class_1799.field_8037 : new class_1799(this.item, count);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemVariant variant && variant.item == this.item;
    }

    @Override
    public int hashCode() {
        return this.item.hashCode();
    }

    @Override
    public String toString() {
        return "ItemVariant{" + this.item + "}";
    }
}
