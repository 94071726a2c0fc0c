/*
 * Holds a rocket's two-slot cargo and fuel inventory plus an optional saved target position, and
 * replaces the block with a flying rocket entity on launch. A four-value data view exposes the
 * target coordinates and the saved flag to the menu and writes edits straight back into the
 * fields. Launching needs a server level and fuel in the fuel slot. It hands a copy of the items,
 * the target and the block position to a new entity, empties the inventory and removes the block.
 * Saving stamps a slot layout version, and loading swaps the two slots for tags that lack it.
 */
package com.quasalix.block.entity;

import com.quasalix.QuasaLix;
import com.quasalix.entity.RocketEntity;
import com.quasalix.screen.RocketMenu;
import com.quasalix.util.RocketFuel;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

public class RocketBlockEntity extends class_2586 implements class_1278, class_3908 {
    /**
     * Written on every save; loading checks only whether the key is present, not its value, to
     * decide whether to swap the slots.
     */
    private static final int CURRENT_SLOT_LAYOUT_VERSION = 2;
    private static final String TAG_SLOT_LAYOUT_VERSION = "SlotLayoutVersion";
    private static final String TAG_HAS_SAVED_TARGET = "HasSavedTarget";
    private static final String TAG_SAVED_TARGET_X = "SavedTargetX";
    private static final String TAG_SAVED_TARGET_Y = "SavedTargetY";
    private static final String TAG_SAVED_TARGET_Z = "SavedTargetZ";
    /**
     * Every side exposes both slots; insertion defers to slot validity and extraction is open on
     * all sides.
     */
    private static final int[] AUTOMATION_SLOTS = new int[] { RocketMenu.CARGO_SLOT, RocketMenu.FUEL_SLOT };

    private final class_2371<class_1799> items = class_2371.method_10213(2, class_1799.field_8037);
    /**
     * Menu-sync view of the target: indices 0 to 2 are the X, Y and Z coordinates and 3 is the
     * saved flag as 1 or 0; unknown indices read 0 and ignore writes.
     */
    private final class_3913 targetData = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> RocketBlockEntity.this.savedTarget.method_10263();
                case 1 -> RocketBlockEntity.this.savedTarget.method_10264();
                case 2 -> RocketBlockEntity.this.savedTarget.method_10260();
                case 3 -> RocketBlockEntity.this.hasSavedTarget ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            // Each coordinate write rebuilds the position with the other two unchanged, so writing
            // 5 to index 1 at (10, 64, -3) gives (10, 5, -3); writes here do not mark the entity
            // changed.
            switch (index) {
                case 0 -> RocketBlockEntity.this.savedTarget = new class_2338(value,
                    RocketBlockEntity.this.savedTarget.method_10264(), RocketBlockEntity.this.savedTarget.method_10260());
                case 1 -> RocketBlockEntity.this.savedTarget = new class_2338(
                    RocketBlockEntity.this.savedTarget.method_10263(), value, RocketBlockEntity.this.savedTarget.method_10260());
                case 2 -> RocketBlockEntity.this.savedTarget = new class_2338(
                    RocketBlockEntity.this.savedTarget.method_10263(), RocketBlockEntity.this.savedTarget.method_10264(), value);
                case 3 -> RocketBlockEntity.this.hasSavedTarget = value != 0;
                default -> {
                }
            }
        }

        @Override
        public int method_17389() {
            return 4;
        }
    };

    /**
     * Starts at the origin with the flag off; the coordinates only matter while hasSavedTarget is
     * true.
     */
    private class_2338 savedTarget = class_2338.field_10980;
    private boolean hasSavedTarget;

    public RocketBlockEntity(class_2338 pos, class_2680 blockState) {
        super(QuasaLix.ROCKET_BLOCK_ENTITY, pos, blockState);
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

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.items.set(slot, stack);
        if (stack.method_7947() > this.method_58350(stack)) {
            stack.method_7939(this.method_58350(stack));
        }
        this.method_5431();
    }

    /**
     * The fuel slot accepts only what RocketFuel treats as fuel; the cargo slot and any other
     * index accept anything.
     */
    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return switch (slot) {
            case RocketMenu.CARGO_SLOT -> true;
            case RocketMenu.FUEL_SLOT -> RocketFuel.isFuel(stack);
            default -> true;
        };
    }

    @Override
    public int[] method_5494(class_2350 side) {
        return AUTOMATION_SLOTS;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 direction) {
        return this.method_5437(slot, stack);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 direction) {
        return true;
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        this.items.clear();
    }

    /**
     * Builds a new list of copied stacks, so later changes to this inventory, such as the clear at
     * launch, do not reach the copy.
     */
    public class_2371<class_1799> copyItems() {
        class_2371<class_1799> copy = class_2371.method_10213(this.items.size(), class_1799.field_8037);
        for (int index = 0; index < this.items.size(); index++) {
            copy.set(index, this.items.get(index).method_7972());
        }

        return copy;
    }

    /**
     * Copies each incoming stack into the matching slot; a shorter list leaves the remaining slots
     * empty, and extra entries are ignored.
     */
    public void setItems(class_2371<class_1799> stacks) {
        for (int index = 0; index < this.items.size(); index++) {
            this.items.set(index, index < stacks.size() ? stacks.get(index).method_7972() : class_1799.field_8037);
        }

        this.method_5431();
    }

    // Saves without a layout version kept fuel in the first slot; swap the two slots.
    private void migrateFuelFirstSlotLayout(class_2487 tag) {
        // A present version key means the tag was written with the current layout, so nothing is
        // swapped.
        if (tag.method_10545(TAG_SLOT_LAYOUT_VERSION)) {
            return;
        }

        class_1799 oldFuelSlot = this.items.get(RocketMenu.CARGO_SLOT);
        this.items.set(RocketMenu.CARGO_SLOT, this.items.get(RocketMenu.FUEL_SLOT));
        this.items.set(RocketMenu.FUEL_SLOT, oldFuelSlot);
    }

    public class_3913 getTargetData() {
        return this.targetData;
    }

    public boolean hasSavedTarget() {
        return this.hasSavedTarget;
    }

    public class_2338 getSavedTarget() {
        return this.savedTarget;
    }

    /**
     * Builds a fresh position from the coordinates instead of keeping the passed object, turns the
     * saved flag on and marks the entity changed.
     */
    public void setSavedTarget(class_2338 target) {
        this.savedTarget = new class_2338(target.method_10263(), target.method_10264(), target.method_10260());
        this.hasSavedTarget = true;
        this.method_5431();
    }

    /**
     * Without a saved target nothing launches; with one, no player is passed, so a missing-fuel
     * case stays silent.
     */
    public boolean launchSavedTarget() {
        if (!this.hasSavedTarget) {
            return false;
        }

        return this.launch(null, this.savedTarget);
    }

    /**
     * Returns false when the level is not a server level or the fuel slot holds no valid fuel, and
     * messages the player only when one is given.
     */
    public boolean launch(class_1657 player, class_2338 target) {
        if (!(this.field_11863 instanceof class_3218 serverLevel)) {
            return false;
        }

        if (!RocketFuel.isFuel(this.items.get(RocketMenu.FUEL_SLOT))) {
            if (player != null) {
                player.method_43496(class_2561.method_43471("message.quasalix.rocket.no_fuel"));
            }
            return false;
        }

        // The entity starts centred on the block just above its floor, with zero yaw and pitch,
        // and receives a copy of both slots, the target and this block's position.
        RocketEntity rocket = new RocketEntity(QuasaLix.ROCKET_ENTITY, serverLevel);
        rocket.method_5808(this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.05,
            this.field_11867.method_10260() + 0.5, 0.0F, 0.0F);
        rocket.configureForLaunch(this.copyItems(), target, this.field_11867);

        // Emptying happens after the copy, so the items now live only in the entity; the block is
        // then removed and the entity added to the level.
        this.method_5448();
        this.method_5431();
        serverLevel.method_8650(this.field_11867, false);
        serverLevel.method_8649(rocket);
        return true;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.quasalix.rocket");
    }

    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        return new RocketMenu(containerId, playerInventory, this);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Empty slots are not in the tag, so clear first.
        this.items.clear();
        class_1262.method_5429(tag, this.items, registries);
        // The swap must run after the slots are read, because it rearranges the freshly loaded
        // stacks.
        this.migrateFuelFirstSlotLayout(tag);
        this.hasSavedTarget = tag.method_10577(TAG_HAS_SAVED_TARGET);
        if (this.hasSavedTarget) {
            this.savedTarget = new class_2338(tag.method_10550(TAG_SAVED_TARGET_X), tag.method_10550(TAG_SAVED_TARGET_Y),
                tag.method_10550(TAG_SAVED_TARGET_Z));
        } else {
            // Without the flag, the target is reset to the origin instead of keeping a value from
            // an earlier load.
            this.savedTarget = class_2338.field_10980;
        }
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5426(tag, this.items, registries);
        tag.method_10569(TAG_SLOT_LAYOUT_VERSION, CURRENT_SLOT_LAYOUT_VERSION);
        tag.method_10556(TAG_HAS_SAVED_TARGET, this.hasSavedTarget);
        // Coordinates are written only when a target is saved, and loading reads them under the
        // same condition.
        if (this.hasSavedTarget) {
            tag.method_10569(TAG_SAVED_TARGET_X, this.savedTarget.method_10263());
            tag.method_10569(TAG_SAVED_TARGET_Y, this.savedTarget.method_10264());
            tag.method_10569(TAG_SAVED_TARGET_Z, this.savedTarget.method_10260());
        }
    }
}
