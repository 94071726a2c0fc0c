/*
 * Runs a landing pad that sits under a rocket block and exchanges items with it on each server
 * tick. The static tick first drains arrived cargo downward. When a rocket block entity is
 * directly above, it refuels the rocket from the fuel buffer and unloads its cargo while the
 * receiving-arrivals flag is set. Once the rocket's cargo slot is empty, it reloads it from the
 * outgoing slot and launches it when a redstone signal reaches the back side. Fuel is then pushed
 * sideways and arrivals downward into neighbouring item storages through Fabric transactions,
 * while automation side rules derive from the block's FACING property.
 */
package com.quasalix.block.entity;

import com.quasalix.QuasaLix;
import com.quasalix.block.LandingPadBlock;
import com.quasalix.screen.LandingPadMenu;
import com.quasalix.screen.RocketMenu;
import com.quasalix.util.RocketFuel;

import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageUtil;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

/**
 * Acts as a sided inventory with a menu; the slot count comes from LandingPadMenu.PAD_SLOTS, but
 * only the outgoing cargo, fuel buffer and arrived cargo slots accept items or face automation.
 */
public class LandingPadBlockEntity extends class_2586 implements class_1278, class_3908 {
    private static final String TAG_RECEIVING_ARRIVALS = "ReceivingArrivals";
    /**
     * Slot lists returned by the side lookup: one slot per exposed side group, and an empty list
     * for sides that get no automation access.
     */
    private static final int[] NO_AUTOMATION_SLOTS = new int[0];
    private static final int[] OUTGOING_CARGO_AUTOMATION_SLOTS = new int[] { LandingPadMenu.OUTGOING_CARGO_SLOT };
    private static final int[] ARRIVED_CARGO_AUTOMATION_SLOTS = new int[] { LandingPadMenu.ARRIVED_CARGO_SLOT };
    private static final int[] FUEL_AUTOMATION_SLOTS = new int[] { LandingPadMenu.FUEL_BUFFER_SLOT };

    private final class_2371<class_1799> items = class_2371.method_10213(LandingPadMenu.PAD_SLOTS, class_1799.field_8037);
    /**
     * True while a landed rocket is still being unloaded; it holds off outgoing reload and launch
     * until the rocket's cargo slot empties, and it is saved with the pad.
     */
    private boolean receivingArrivals;

    public LandingPadBlockEntity(class_2338 pos, class_2680 blockState) {
        super(QuasaLix.LANDING_PAD_BLOCK_ENTITY, pos, blockState);
    }

    /**
     * Arrivals are pushed down both before and after the rocket exchange, so cargo pulled off a
     * rocket this tick can reach the storage below in the same tick instead of waiting for the
     * next one.
     */
    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, LandingPadBlockEntity landingPad) {
        landingPad.pushArrivalsToStorageBelow();
        // Only a rocket block entity directly above the pad counts; anything else there ends any
        // unloading in progress.
        if (level.method_8321(pos.method_10084()) instanceof RocketBlockEntity rocket) {
            landingPad.transferWithRocket(rocket);
            landingPad.launchRocketIfReady(rocket);
        } else {
            landingPad.setReceivingArrivals(false);
        }

        landingPad.pushFuelToAdjacentStorage();
        landingPad.pushArrivalsToStorageBelow();
    }

    /**
     * Called when a rocket touches down: raising the flag first makes the immediate transfer
     * unload cargo before any reload can happen.
     */
    public void receiveLandedRocket(RocketBlockEntity rocket) {
        this.setReceivingArrivals(true);
        this.transferWithRocket(rocket);
    }

    /**
     * Each step moves at most one slot's worth through transferItem, so a large exchange can
     * spread over several ticks; without a level nothing is moved.
     */
    public void transferWithRocket(RocketBlockEntity rocket) {
        if (this.field_11863 == null) {
            return;
        }

        // Send fuel up to the rocket from whatever the pad's fuel module contains.
        this.transferItem(this, LandingPadMenu.FUEL_BUFFER_SLOT, rocket, RocketMenu.FUEL_SLOT);

        if (this.receivingArrivals) {
            // When a rocket lands, pull arrived cargo from the rocket into the pad's receiver slot.
            this.transferItem(rocket, RocketMenu.CARGO_SLOT, this, LandingPadMenu.ARRIVED_CARGO_SLOT);
            // If the receiver slot could not take the whole cargo stack, stop here so arrivals are
            // not mixed with outgoing cargo, and the flag stays set for the next tick.
            if (!rocket.method_5438(RocketMenu.CARGO_SLOT).method_7960()) {
                return;
            }
            // Unloading has finished; clearing the flag here lets the check below reload the
            // now-empty rocket in the same call.
            this.setReceivingArrivals(false);
        }

        if (rocket.method_5438(RocketMenu.CARGO_SLOT).method_7960()) {
            // If the rocket has no outgoing cargo, reload it from the pad's outgoing slot.
            this.transferItem(this, LandingPadMenu.OUTGOING_CARGO_SLOT, rocket, RocketMenu.CARGO_SLOT);
        }
    }

    /**
     * Launch waits until unloading is done and the back side carries a redstone signal; whether a
     * target is saved and fuel is present is left to the rocket.
     */
    private void launchRocketIfReady(RocketBlockEntity rocket) {
        if (this.receivingArrivals || !this.hasDispatchSignal()) {
            return;
        }

        rocket.launchSavedTarget();
    }

    /**
     * Asks the level for a signal from the neighbour opposite the pad's facing, in that direction;
     * with no level there is no signal.
     */
    private boolean hasDispatchSignal() {
        if (this.field_11863 == null) {
            return false;
        }

        class_2350 redstoneSide = this.getRedstoneSide();
        return this.field_11863.method_49807(this.field_11867.method_10093(redstoneSide), redstoneSide);
    }

    private void pushFuelToAdjacentStorage() {
        if (this.field_11863 == null || this.items.get(LandingPadMenu.FUEL_BUFFER_SLOT).method_7960()) {
            return;
        }

        // The neighbour sits on the counter-clockwise side, and the opposite direction is passed
        // because the lookup wants the neighbour's face that touches the pad.
        class_2350 fuelOutputSide = this.getFuelOutputSide();
        this.pushSlotToAdjacentStorage(LandingPadMenu.FUEL_BUFFER_SLOT, fuelOutputSide, fuelOutputSide.method_10153());
    }

    private void pushArrivalsToStorageBelow() {
        if (this.field_11863 == null || this.items.get(LandingPadMenu.ARRIVED_CARGO_SLOT).method_7960()) {
            return;
        }

        // Arrivals go to the block underneath and are inserted through its top face.
        this.pushSlotToAdjacentStorage(LandingPadMenu.ARRIVED_CARGO_SLOT, class_2350.field_11033, class_2350.field_11036);
    }

    private class_2350 getFacing() {
        return this.method_11010().method_11654(LandingPadBlock.FACING);
    }

    /**
     * Side layout relative to FACING: redstone at the back, fuel input on the clockwise side and
     * fuel output on the counter-clockwise side; the front takes outgoing cargo and the bottom
     * gives arrived cargo.
     */
    private class_2350 getRedstoneSide() {
        return this.getFacing().method_10153();
    }

    private class_2350 getFuelInputSide() {
        return this.getFacing().method_10170();
    }

    private class_2350 getFuelOutputSide() {
        return this.getFacing().method_10160();
    }

    /**
     * Marks the entity changed only when the value actually flips, so the repeated false writes
     * from serverTick do not dirty it every tick.
     */
    private void setReceivingArrivals(boolean receivingArrivals) {
        if (this.receivingArrivals == receivingArrivals) {
            return;
        }

        this.receivingArrivals = receivingArrivals;
        this.method_5431();
    }

    /**
     * Returns false when no storage exists at the neighbour, when the slot is empty, or when
     * nothing could be moved.
     */
    private boolean pushSlotToAdjacentStorage(int sourceSlot, class_2350 outputSide, class_2350 insertionSide) {
        class_2338 targetPos = this.field_11867.method_10093(outputSide);
        Storage<ItemVariant> destination = ItemStorage.SIDED.find(this.field_11863, targetPos, insertionSide);
        if (destination == null) {
            return false;
        }

        class_1799 sourceStack = this.method_5438(sourceSlot);
        if (sourceStack.method_7960()) {
            return false;
        }

        ItemVariant sourceVariant = ItemVariant.of(sourceStack);
        // The source is the pad viewed from the output side, so the side rules below apply: only
        // the slot exposed and extractable there can be drained.
        Storage<ItemVariant> source = InventoryStorage.of(this, outputSide);

        // Moves up to the whole stack of this exact variant; if nothing moves, the transaction
        // closes without a commit and any partial changes are rolled back.
        try (Transaction transaction = Transaction.openOuter()) {
            long moved = StorageUtil.move(source, destination, sourceVariant::equals, sourceStack.method_7947(), transaction);
            if (moved <= 0) {
                return false;
            }

            transaction.commit();
            return true;
        }
    }

    /**
     * Moves items slot to slot between two plain inventories while honouring the destination's
     * validity check, the stack's own limit and the container's per-stack limit; returns false
     * when nothing moves or the items differ.
     */
    private boolean transferItem(class_1263 source, int sourceSlot, class_1263 destination, int destinationSlot) {
        class_1799 sourceStack = source.method_5438(sourceSlot);
        if (sourceStack.method_7960() || !destination.method_5437(destinationSlot, sourceStack)) {
            return false;
        }

        class_1799 destinationStack = destination.method_5438(destinationSlot);
        int moved;

        if (destinationStack.method_7960()) {
            // Into an empty slot, the amount is the smallest of source count, stack max and
            // container max; a source of 40 with both maxima at 64 moves all 40 as a copied stack.
            moved = Math.min(sourceStack.method_7947(), Math.min(sourceStack.method_7914(), destination.method_58350(sourceStack)));
            class_1799 inserted = sourceStack.method_7972();
            inserted.method_7939(moved);
            destination.method_5447(destinationSlot, inserted);
        } else if (class_1799.method_31577(destinationStack, sourceStack)) {
            // Merging fills only the room left: with 50 already there and a limit of 64, a source
            // of 40 moves min(40, 14) = 14 and keeps 26.
            int limit = Math.min(destinationStack.method_7914(), destination.method_58350(destinationStack));
            moved = Math.min(sourceStack.method_7947(), limit - destinationStack.method_7947());
            // A destination that is already full gives zero or less here, which counts as no
            // transfer.
            if (moved <= 0) {
                return false;
            }

            destinationStack.method_7933(moved);
            destination.method_5447(destinationSlot, destinationStack);
        } else {
            return false;
        }

        sourceStack.method_7934(moved);
        // An emptied source is replaced with the shared empty stack instead of being left as a
        // zero-count stack.
        source.method_5447(sourceSlot, sourceStack.method_7960() ? class_1799.field_8037 : sourceStack);
        return true;
    }

    @Override
    public int method_5439() {
        return this.items.size();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 item : this.items) {
            if (!item.method_7960()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return this.items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = class_1262.method_5430(this.items, slot, amount);
        if (!stack.method_7960()) {
            this.method_5431();
        }
        return stack;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(this.items, slot);
    }

    /**
     * Stores the stack, trims it in place to the container's per-stack limit, then marks the
     * entity changed.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.items.set(slot, stack);
        if (stack.method_7947() > this.method_58350(stack)) {
            stack.method_7939(this.method_58350(stack));
        }
        this.method_5431();
    }

    /**
     * Slot rules for players and automation: the two cargo slots take anything, the fuel buffer
     * takes only what RocketFuel accepts, and any other index is refused.
     */
    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return switch (slot) {
            case LandingPadMenu.OUTGOING_CARGO_SLOT -> true;
            case LandingPadMenu.FUEL_BUFFER_SLOT -> RocketFuel.isFuel(stack);
            case LandingPadMenu.ARRIVED_CARGO_SLOT -> true;
            default -> false;
        };
    }

    /**
     * Exposure by side: the bottom sees arrivals, the front sees outgoing cargo, both fuel sides
     * see the fuel buffer, and every other side sees nothing.
     */
    @Override
    public int[] method_5494(class_2350 side) {
        if (side == class_2350.field_11033) {
            return ARRIVED_CARGO_AUTOMATION_SLOTS;
        }

        if (side == this.getFacing()) {
            return OUTGOING_CARGO_AUTOMATION_SLOTS;
        }

        if (side == this.getFuelInputSide() || side == this.getFuelOutputSide()) {
            return FUEL_AUTOMATION_SLOTS;
        }

        return NO_AUTOMATION_SLOTS;
    }

    /**
     * Insertion is allowed only from the front into the outgoing slot, or from the fuel input side
     * into the fuel buffer when the item is valid fuel.
     */
    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 direction) {
        return direction == this.getFacing() && slot == LandingPadMenu.OUTGOING_CARGO_SLOT
            || direction == this.getFuelInputSide() && slot == LandingPadMenu.FUEL_BUFFER_SLOT && this.method_5437(slot, stack);
    }

    /**
     * Extraction is allowed only from the bottom out of the arrival slot, or from the fuel output
     * side out of the fuel buffer, so fuel entering on one side can only leave on the other.
     */
    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 direction) {
        return direction == class_2350.field_11033 && slot == LandingPadMenu.ARRIVED_CARGO_SLOT
            || direction == this.getFuelOutputSide() && slot == LandingPadMenu.FUEL_BUFFER_SLOT;
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        this.items.clear();
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.quasalix.landing_pad");
    }

    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        return new LandingPadMenu(containerId, playerInventory, this);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Empty slots are not in the tag, so clear first.
        this.items.clear();
        class_1262.method_5429(tag, this.items, registries);
        // A tag without the flag reads as false, so the pad is then not receiving.
        this.receivingArrivals = tag.method_10577(TAG_RECEIVING_ARRIVALS);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5426(tag, this.items, registries);
        tag.method_10556(TAG_RECEIVING_ARRIVALS, this.receivingArrivals);
    }
}
