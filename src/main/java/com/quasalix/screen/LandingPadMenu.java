/*
 * Lays out the landing pad's menu as three pad slots followed by the player's 27 inventory slots
 * and 9 hotbar slots, and routes shift-clicks between the two groups. The outgoing cargo slot
 * accepts anything. The fuel buffer accepts only what RocketFuel.isFuel allows. The arrived cargo
 * slot refuses every insert. One public constructor builds the menu around a plain three-slot
 * container with no landing pad. The other uses the landing pad block entity itself as the
 * container and as the world position that the validity check uses. The container's open hook runs
 * in the constructor, and its close hook runs in method_7595.
 */
package com.quasalix.screen;

import com.quasalix.QuasaLix;
import com.quasalix.block.entity.LandingPadBlockEntity;
import com.quasalix.util.RocketFuel;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3914;

public class LandingPadMenu extends class_1703 {
    public static final int OUTGOING_CARGO_SLOT = 0;
    public static final int FUEL_BUFFER_SLOT = 1;
    public static final int ARRIVED_CARGO_SLOT = 2;
    /**
     * Also the first menu index of the player slots, so indices 0 to 2 are pad slots and 3 to 38
     * are player slots (3 + 27 + 9 = 39 slots).
     */
    public static final int PAD_SLOTS = 3;

    private final class_1263 container;
    private final class_3914 access;
    private final LandingPadBlockEntity landingPad;

    public LandingPadMenu(int containerId, class_1661 playerInventory) {
        // With no block entity, a fresh three-slot container and the field_17304 access are used,
        // and getLandingPad returns null.
        this(containerId, playerInventory, new class_1277(PAD_SLOTS), class_3914.field_17304, null);
    }

    public LandingPadMenu(int containerId, class_1661 playerInventory, LandingPadBlockEntity landingPad) {
        this(containerId, playerInventory, landingPad, class_3914.method_17392(landingPad.method_10997(), landingPad.method_11016()), landingPad);
    }

    private LandingPadMenu(int containerId, class_1661 playerInventory, class_1263 container, class_3914 access, LandingPadBlockEntity landingPad) {
        super(QuasaLix.LANDING_PAD_MENU, containerId);
        method_17359(container, PAD_SLOTS);
        this.container = container;
        this.access = access;
        this.landingPad = landingPad;

        // Paired with method_5432 on the same container when the menu closes.
        container.method_5435(playerInventory.field_7546);

        this.method_7621(new class_1735(container, OUTGOING_CARGO_SLOT, 35, 37));
        this.method_7621(new class_1735(container, FUEL_BUFFER_SLOT, 80, 37) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return RocketFuel.isFuel(stack);
            }
        });
        // Arrived cargo can only be taken out, never inserted
        this.method_7621(new class_1735(container, ARRIVED_CARGO_SLOT, 125, 37) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });

        // Main inventory indices start at 9. For example, row 2, column 8 gives index 8 + 18 + 9 =
        // 35, drawn at x 152, y 132.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 96 + row * 18));
            }
        }

        // Hotbar indices 0 to 8 sit in one row at y 154, below the main inventory.
        for (int column = 0; column < 9; column++) {
            this.method_7621(new class_1735(playerInventory, column, 8 + column * 18, 154));
        }
    }

    public LandingPadBlockEntity getLandingPad() {
        return this.landingPad;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 original = class_1799.field_8037;
        // Returns a copy of the clicked stack when something moved and an empty stack when nothing
        // did.
        class_1735 slot = this.field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            original = stack.method_7972();
            if (index < PAD_SLOTS) {
                // A pad slot moves into the whole player range, from PAD_SLOTS up to the slot
                // count. A false result means nothing moved.
                if (!this.method_7616(stack, PAD_SLOTS, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Fuel goes to the fuel buffer first, anything left to outgoing cargo
                boolean movedToPad = false;
                if (RocketFuel.isFuel(stack)) {
                    // The end index is exclusive, so this targets only slot 1, and the arrived
                    // cargo slot is never a destination.
                    movedToPad = this.method_7616(stack, FUEL_BUFFER_SLOT, ARRIVED_CARGO_SLOT, false);
                }
                if (!stack.method_7960()) {
                    // Results are OR'ed so a partial move in an earlier step still counts. For
                    // example, if the fuel buffer has room for 10 of 64 fuel items, 10 go there
                    // and the other 54 try outgoing cargo.
                    movedToPad = this.method_7616(stack, OUTGOING_CARGO_SLOT, FUEL_BUFFER_SLOT, false) || movedToPad;
                }
                if (!stack.method_7960()) {
                    movedToPad = this.method_7616(stack, FUEL_BUFFER_SLOT, ARRIVED_CARGO_SLOT, false) || movedToPad;
                }
                // Only when every attempt moved nothing does the click report an empty result.
                if (!movedToPad) {
                    return class_1799.field_8037;
                }
            }

            // The stack was changed in place by the moves, so an emptied slot is cleared and a
            // partly moved one is marked changed before the take hook runs.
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
        // Checks the player against LANDING_PAD_BLOCK at the position held in access.
        return method_17695(this.access, player, QuasaLix.LANDING_PAD_BLOCK);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.container.method_5432(player);
    }
}
