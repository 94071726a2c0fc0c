/*
 * Lays out a rocket's menu as a cargo slot and a fuel-only slot, followed by 27 player inventory
 * slots and 9 hotbar slots. The menu also carries four synced ints that describe the rocket's
 * saved target. The block entity constructor takes its container, position and target data from
 * the rocket. The other constructor uses a fresh two-slot container, a fresh four-int array and a
 * null rocket. Shift-clicks move rocket items into the player slots. Player items go into cargo
 * first, and only fuel items spill over into the fuel slot. The container's open and close hooks
 * bracket the menu's life.
 */
package com.quasalix.screen;

import com.quasalix.QuasaLix;
import com.quasalix.block.entity.RocketBlockEntity;
import com.quasalix.util.RocketFuel;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3913;
import net.minecraft.class_3914;
import net.minecraft.class_3919;

public class RocketMenu extends class_1703 {
    public static final int CARGO_SLOT = 0;
    public static final int FUEL_SLOT = 1;
    private static final int ROCKET_SLOTS = 2;
    /**
     * The four ints are target X, Y and Z, followed by a flag that is nonzero when a target has
     * been saved.
     */
    private static final int TARGET_DATA_COUNT = 4;
    private static final int TARGET_X_DATA = 0;
    private static final int TARGET_Y_DATA = 1;
    private static final int TARGET_Z_DATA = 2;
    private static final int HAS_TARGET_DATA = 3;

    private final class_1263 container;
    private final class_3914 access;
    private final RocketBlockEntity rocket;
    private final class_3913 targetData;

    public RocketMenu(int containerId, class_1661 playerInventory) {
        this(containerId, playerInventory, new class_1277(ROCKET_SLOTS), class_3914.field_17304, null, new class_3919(TARGET_DATA_COUNT));
    }

    public RocketMenu(int containerId, class_1661 playerInventory, RocketBlockEntity rocket) {
        // The rocket supplies the container, the world and position for access, and its own target
        // data array.
        this(containerId, playerInventory, rocket, class_3914.method_17392(rocket.method_10997(), rocket.method_11016()), rocket, rocket.getTargetData());
    }

    private RocketMenu(int containerId, class_1661 playerInventory, class_1263 container, class_3914 access, RocketBlockEntity rocket, class_3913 targetData) {
        super(QuasaLix.ROCKET_MENU, containerId);
        method_17359(container, ROCKET_SLOTS);
        method_17361(targetData, TARGET_DATA_COUNT);
        this.container = container;
        this.access = access;
        this.rocket = rocket;
        this.targetData = targetData;

        container.method_5435(playerInventory.field_7546);
        // Registering the array as menu data is what lets hasSavedTarget and getSavedTarget read
        // values through this menu, including the zero-filled array from the short constructor.
        this.method_17360(targetData);

        this.method_7621(new class_1735(container, CARGO_SLOT, 107, 37));
        this.method_7621(new class_1735(container, FUEL_SLOT, 53, 37) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return RocketFuel.isFuel(stack);
            }
        });

        // Rows start at y 114, lower than in the landing pad menu. For example, row 1, column 0 is
        // inventory index 18 at y 132.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 114 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            // The hotbar uses indices 0 to 8 at y 172, so player slots occupy menu indices 2 to
            // 37.
            this.method_7621(new class_1735(playerInventory, column, 8 + column * 18, 172));
        }
    }

    public RocketBlockEntity getRocket() {
        return this.rocket;
    }

    public boolean hasSavedTarget() {
        // Any nonzero flag value counts as a saved target.
        return this.targetData.method_17390(HAS_TARGET_DATA) != 0;
    }

    public class_2338 getSavedTarget() {
        // Builds the position whether or not the flag is set. With all four ints at zero, it
        // returns 0, 0, 0 while hasSavedTarget is false, so callers should check the flag first.
        return new class_2338(this.targetData.method_17390(TARGET_X_DATA), this.targetData.method_17390(TARGET_Y_DATA), this.targetData.method_17390(TARGET_Z_DATA));
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 original = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            original = stack.method_7972();
            if (index < ROCKET_SLOTS) {
                // A rocket slot moves into the whole player range, from ROCKET_SLOTS up to the
                // slot count. A false result stops the click with an empty result.
                if (!this.method_7616(stack, ROCKET_SLOTS, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Cargo slot first, any fuel left over goes to the fuel slot
                boolean movedToRocket = this.method_7616(stack, CARGO_SLOT, FUEL_SLOT, false);
                if (!stack.method_7960() && RocketFuel.isFuel(stack)) {
                    movedToRocket = this.method_7616(stack, FUEL_SLOT, ROCKET_SLOTS, false) || movedToRocket;
                }
                // Results are OR'ed, so the click fails only when neither the cargo step nor the
                // fuel step moved anything.
                if (!movedToRocket) {
                    return class_1799.field_8037;
                }
            }

            // Clears a fully emptied source slot. Otherwise it marks the slot changed, then runs
            // the take hook with the remaining stack.
            if (stack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            slot.method_7667(player, stack);
        }

        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Checks the player against ROCKET_BLOCK at the position held in access.
        return method_17695(this.access, player, QuasaLix.ROCKET_BLOCK);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Runs the container's close hook, matching the open call in the constructor.
        this.container.method_5432(player);
    }
}
