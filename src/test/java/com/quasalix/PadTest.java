/*
 * Exercises the landing pad with a rocket block above it and rocket blocks as neighbours. A landed
 * rocket is handed to the pad by receiveLandedRocket, which swaps cargo and fuel between them. Pad
 * ticks then reload, unload, dispatch, and push items into neighbours. The last test reads which
 * faces of each block accept or give which items through Fabric's sided storage. Helpers place
 * rocket blocks, print slots as "count id" lists, and move items inside one committed transaction.
 */
package com.quasalix;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalix.block.entity.LandingPadBlockEntity;
import com.quasalix.block.entity.RocketBlockEntity;
import com.quasalix.entity.RocketEntity;
import java.util.List;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_5455;
import org.junit.jupiter.api.Test;

/** The pad faces north: its back (dispatch signal) is south, fuel goes in from the east and out to the west. */
class PadTest {
    private final Fixture fixture = new Fixture();
    private final class_2338 padPos = new class_2338(0, 64, 0);
    private final LandingPadBlockEntity pad;

    PadTest() {
        fixture.set(padPos, QuasaLix.LANDING_PAD_BLOCK);
        pad = fixture.be(padPos);
    }

    private RocketBlockEntity rocketAt(class_2338 pos) {
        fixture.set(pos, QuasaLix.ROCKET_BLOCK);
        return fixture.be(pos);
    }

    private static String slots(class_1263 inventory) {
        // Prints every slot joined by ", ", with empty slots shown as "0 minecraft:air".
        StringBuilder text = new StringBuilder();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            text.append(slot == 0 ? "" : ", ").append(inventory.method_5438(slot));
        }
        return text.toString();
    }

    private long move(class_2338 pos, class_2350 side, class_1792 item, int count, boolean insert) {
        // Each move runs in its own outer transaction, which is committed. It returns how many
        // items actually moved, which can be fewer than asked for, or zero.
        try (Transaction transaction = Transaction.openOuter()) {
            var storage = ItemStorage.SIDED.find(fixture.world, pos, side);
            ItemVariant variant = ItemVariant.of(new class_1799(item));
            long moved = insert ? storage.insert(variant, count, transaction) : storage.extract(variant, count, transaction);
            transaction.commit();
            return moved;
        }
    }

    @Test
    void padRefuelsUnloadsAndReloadsOnlyAnEmptyCargoSlot() {
        RocketBlockEntity rocket = rocketAt(padPos.method_10084());
        rocket.method_5447(0, Fixture.stack(class_1802.field_8725, 2));
        pad.method_5447(0, Fixture.stack(class_1802.field_8477, 3));
        pad.method_5447(1, Fixture.stack(class_1802.field_8713, 10));
        // Receiving swaps the loads: the rocket takes the pad's 3 diamonds and 10 coal, and its 2
        // redstone go to pad slot 2.
        pad.receiveLandedRocket(rocket);
        assertEquals("3 minecraft:diamond, 10 minecraft:coal", slots(rocket));
        assertEquals("0 minecraft:air, 0 minecraft:air, 2 minecraft:redstone", slots(pad));

        // A tick with new diamonds waiting on the pad changes nothing, because the rocket's cargo
        // slot is not empty.
        pad.method_5447(0, Fixture.stack(class_1802.field_8477, 5));
        fixture.tick(1);
        assertEquals("3 minecraft:diamond, 10 minecraft:coal", slots(rocket));
        assertEquals("5 minecraft:diamond", pad.method_5438(0).toString());
    }

    @Test
    void dispatchNeedsTheBackSignalAndFinishedUnloading() {
        RocketBlockEntity rocket = rocketAt(padPos.method_10084());
        rocket.method_5447(0, Fixture.stack(class_1802.field_8477, 3));
        rocket.method_5447(1, Fixture.stack(class_1802.field_8713, 1));
        rocket.setSavedTarget(new class_2338(40, 64, 0));
        pad.method_5447(2, Fixture.stack(class_1802.field_8725, 2));
        pad.receiveLandedRocket(rocket);
        // A signal on the south side, the pad's back, does not dispatch yet while arrivals slot 2
        // still holds the redstone. The rocket keeps its cargo and its block stays.
        fixture.set(padPos.method_10093(class_2350.SOUTH), class_2246.field_10002);
        fixture.tick(1);
        assertEquals("3 minecraft:diamond", rocket.method_5438(0).toString());
        assertTrue(fixture.world.method_8320(padPos.method_10084()).method_27852(QuasaLix.ROCKET_BLOCK));

        // Once slot 2 is cleared, a tick with the signal only on the east side unloads the
        // rocket's 3 diamonds into slot 2 but launches nothing.
        pad.method_5441(2);
        fixture.world.method_8650(padPos.method_10093(class_2350.SOUTH), false);
        fixture.set(padPos.method_10093(class_2350.EAST), class_2246.field_10002);
        fixture.tick(1);
        assertEquals("3 minecraft:diamond", pad.method_5438(2).toString());
        assertTrue(fixture.entities(RocketEntity.class).isEmpty());
        // The south signal then dispatches the unloaded rocket as one entity.
        fixture.set(padPos.method_10093(class_2350.SOUTH), class_2246.field_10002);
        fixture.tick(1);
        assertEquals(1, fixture.entities(RocketEntity.class).size());
    }

    @Test
    void padPushesArrivalsDownAndFuelOutAndForgetsReceivingWithoutARocket() {
        RocketBlockEntity rocket = rocketAt(padPos.method_10084());
        rocket.method_5447(0, Fixture.stack(class_1802.field_8477, 3));
        pad.method_5447(2, Fixture.stack(class_1802.field_8725, 2));
        pad.receiveLandedRocket(rocket);
        // Removing the rocket right after it is received leaves the saved ReceivingArrivals flag
        // true.
        fixture.world.method_8650(padPos.method_10084(), false);
        assertTrue(pad.method_38244(class_5455.EMPTY).method_10577("ReceivingArrivals"));

        // Rocket blocks below the pad and to its west and east act as receivers for what the pad
        // pushes.
        RocketBlockEntity below = rocketAt(padPos.method_10074());
        RocketBlockEntity fuelOut = rocketAt(padPos.method_10093(class_2350.WEST));
        RocketBlockEntity fuelIn = rocketAt(padPos.method_10093(class_2350.EAST));
        pad.method_5447(1, Fixture.stack(class_1802.field_8713, 5));
        // One tick with no rocket above clears the flag. It pushes the arrivals down into the
        // rocket below and the fuel west, leaves the east neighbour empty, and empties the pad.
        fixture.tick(1);
        assertEquals(false, pad.method_38244(class_5455.EMPTY).method_10577("ReceivingArrivals"));
        assertEquals("2 minecraft:redstone", below.method_5438(0).toString());
        assertEquals("5 minecraft:coal", fuelOut.method_5438(0).toString());
        assertTrue(fuelIn.method_5442());
        assertTrue(pad.method_5442());
    }

    @Test
    void storageFacesOfThePadAndTheRocket() {
        // The north face takes diamonds into slot 0. The east face takes only fuel, so it refuses
        // diamonds and accepts 6 coal. The other four faces refuse coal.
        assertEquals(4, move(padPos, class_2350.field_11043, class_1802.field_8477, 4, true));
        assertEquals(0, move(padPos, class_2350.EAST, class_1802.field_8477, 1, true));
        assertEquals(6, move(padPos, class_2350.EAST, class_1802.field_8713, 6, true));
        for (class_2350 side : List.of(class_2350.field_11033, class_2350.SOUTH, class_2350.WEST, class_2350.field_11036)) {
            assertEquals(0, move(padPos, side, class_1802.field_8713, 1, true), side.name());
        }
        // Extraction goes by face: north gives nothing, and down gives the 2 arrived diamonds of
        // the 5 asked for. East gives no fuel and west gives all 6 coal, which leaves only the 4
        // diamonds.
        assertEquals(0, move(padPos, class_2350.field_11043, class_1802.field_8477, 4, false));
        pad.method_5447(2, Fixture.stack(class_1802.field_8477, 2));
        assertEquals(2, move(padPos, class_2350.field_11033, class_1802.field_8477, 5, false));
        assertEquals(0, move(padPos, class_2350.EAST, class_1802.field_8713, 6, false));
        assertEquals(6, move(padPos, class_2350.WEST, class_1802.field_8713, 6, false));
        assertEquals("4 minecraft:diamond, 0 minecraft:air, 0 minecraft:air", slots(pad));

        class_2338 rocketPos = new class_2338(5, 64, 0);
        RocketBlockEntity rocket = rocketAt(rocketPos);
        // On the rocket, the top face takes only 64 of 70 diamonds into cargo and the north face
        // takes coal into fuel. Down and east extract them back.
        assertEquals(64, move(rocketPos, class_2350.field_11036, class_1802.field_8477, 70, true));
        assertEquals(3, move(rocketPos, class_2350.field_11043, class_1802.field_8713, 3, true));
        assertEquals("64 minecraft:diamond, 3 minecraft:coal", slots(rocket));
        assertEquals(64, move(rocketPos, class_2350.field_11033, class_1802.field_8477, 64, false));
        assertEquals(3, move(rocketPos, class_2350.EAST, class_1802.field_8713, 3, false));
    }
}
