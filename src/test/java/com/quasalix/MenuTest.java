/*
 * Covers the rocket and pad menus: opening them, their slot rules, shift-click routing and when
 * they stay valid. open() places the block at (0, 64, 0), uses its top face and returns the
 * server-side menu. The tests rely on the slot layout shown by their shift clicks: the block's own
 * slots come first, then the player's inventory from index 9, so inventory slot 9 is menu slot 2
 * in the rocket menu and 3 in the pad menu. Items sent back from the block land first in inventory
 * slot 8.
 */
package com.quasalix;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalix.block.entity.LandingPadBlockEntity;
import com.quasalix.block.entity.RocketBlockEntity;
import com.quasalix.client.gui.LandingPadScreen;
import com.quasalix.client.gui.RocketScreen;
import com.quasalix.screen.LandingPadMenu;
import com.quasalix.screen.RocketMenu;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_465;
import org.junit.jupiter.api.Test;

class MenuTest {
    private final Fixture fixture = new Fixture();
    private final class_2338 pos = new class_2338(0, 64, 0);
    private final class_1661 inventory = fixture.player.method_31548();

    private class_1703 open(class_2248 block) {
        fixture.set(pos, block);
        fixture.player.useBlock(pos, class_2350.field_11036);
        return fixture.player.field_7512;
    }

    @Test
    void usingTheRocketOpensItsMenuOnTheServerOnly() {
        // The server menu wraps the very block entity at the position, and the client shows a
        // RocketScreen over a RocketMenu.
        RocketMenu menu = assertInstanceOf(RocketMenu.class, open(QuasaLix.ROCKET_BLOCK));
        assertSame(fixture.be(pos), menu.getRocket());
        assertInstanceOf(RocketMenu.class, ((class_465<?>) assertInstanceOf(RocketScreen.class, fixture.screen())).getScreenHandler());
        fixture.player.method_7346();
        assertNull(fixture.screen());

        // Using the rocket while holding diamonds still opens its screen and leaves all 3 diamonds
        // in the hand.
        inventory.method_5447(0, Fixture.stack(class_1802.field_8477, 3));
        fixture.player.useBlock(pos, class_2350.field_11036);
        assertInstanceOf(RocketScreen.class, fixture.screen());
        assertEquals(3, inventory.method_5438(0).method_7947());
        fixture.player.method_7346();

        // Using the block from the client's own world is accepted but opens nothing on either
        // side. The server menu is null because the earlier close was not followed by a reopen.
        class_1937 clientWorld = fixture.client.field_1724.method_37908();
        clientWorld.method_8501(pos, QuasaLix.ROCKET_BLOCK.method_9564());
        assertTrue(fixture.client.field_1724.useBlock(pos, class_2350.field_11036).isAccepted());
        assertNull(fixture.client.field_1724.field_7512);
        assertNull(fixture.screen());
        assertNull(fixture.player.field_7512);
    }

    @Test
    void usingThePadOpensItsMenuAndScreen() {
        LandingPadMenu menu = assertInstanceOf(LandingPadMenu.class, open(QuasaLix.LANDING_PAD_BLOCK));
        assertSame(fixture.be(pos), menu.getLandingPad());
        assertInstanceOf(LandingPadScreen.class, fixture.screen());
    }

    @Test
    void rocketMenuFillsCargoFirstAndOverflowsFuel() {
        class_1703 menu = open(QuasaLix.ROCKET_BLOCK);
        RocketBlockEntity rocket = fixture.be(pos);
        // The fuel slot refuses diamonds and accepts redstone.
        assertFalse(menu.method_7611(RocketMenu.FUEL_SLOT).method_7680(new class_1799(class_1802.field_8477)));
        assertTrue(menu.method_7611(RocketMenu.FUEL_SLOT).method_7680(new class_1799(class_1802.field_8725)));
        inventory.method_5447(9, Fixture.stack(class_1802.field_8713, 60));
        inventory.method_5447(10, Fixture.stack(class_1802.field_8713, 10));
        inventory.method_5447(11, Fixture.stack(class_1802.field_8477, 5));
        // Shift-clicking menu slot 2 moves 60 coal into the cargo slot. Slot 3 then fills cargo up
        // to 64 with 4 coal and sends the other 6 to the fuel slot, which empties that inventory
        // slot.
        fixture.shiftClick(2);
        assertEquals("60 minecraft:coal", rocket.method_5438(0).toString());
        fixture.shiftClick(3);
        assertEquals("64 minecraft:coal", rocket.method_5438(0).toString());
        assertEquals("6 minecraft:coal", rocket.method_5438(1).toString());
        assertTrue(inventory.method_5438(10).method_7960());
        // The diamonds have nowhere to go, with cargo full and the fuel slot refusing them, so
        // they stay in inventory slot 11.
        fixture.shiftClick(4);
        assertEquals("5 minecraft:diamond", inventory.method_5438(11).toString());

        // Rocket slots go back to the player inventory, the hotbar's end first.
        fixture.shiftClick(RocketMenu.CARGO_SLOT);
        assertTrue(rocket.method_5438(0).method_7960());
        assertEquals("64 minecraft:coal", inventory.method_5438(8).toString());
    }

    @Test
    void padMenuFillsFuelBufferFirstAndTakesNothingIntoArrivals() {
        class_1703 menu = open(QuasaLix.LANDING_PAD_BLOCK);
        LandingPadBlockEntity pad = fixture.be(pos);
        // The arrivals slot accepts nothing, and the fuel buffer refuses diamonds.
        assertFalse(menu.method_7611(LandingPadMenu.ARRIVED_CARGO_SLOT).method_7680(new class_1799(class_1802.field_8713)));
        assertFalse(menu.method_7611(LandingPadMenu.FUEL_BUFFER_SLOT).method_7680(new class_1799(class_1802.field_8477)));
        inventory.method_5447(9, Fixture.stack(class_1802.field_8713, 10));
        inventory.method_5447(10, Fixture.stack(class_1802.field_8477, 3));
        inventory.method_5447(11, Fixture.stack(class_1802.field_8187, 1));
        // Menu slots 3 to 5 hold coal, diamonds and a lava bucket. The coal goes to pad slot 1 and
        // the diamonds to slot 0, while the lava bucket stays in the inventory.
        fixture.shiftClick(3);
        fixture.shiftClick(4);
        fixture.shiftClick(5);
        assertEquals("[3 minecraft:diamond, 10 minecraft:coal, 0 minecraft:air]",
            java.util.List.of(pad.method_5438(0), pad.method_5438(1), pad.method_5438(2)).toString());
        assertEquals("1 minecraft:lava_bucket", inventory.method_5438(11).toString());

        pad.method_5447(2, Fixture.stack(class_1802.field_8477, 4));
        // The arrivals slot can still be emptied by shift-click into inventory slot 8.
        fixture.shiftClick(LandingPadMenu.ARRIVED_CARGO_SLOT);
        assertEquals("4 minecraft:diamond", inventory.method_5438(8).toString());
    }

    @Test
    void menuStaysUsableOnlyWhileTheBlockStandsAndThePlayerIsNear() {
        class_1703 menu = open(QuasaLix.ROCKET_BLOCK);
        assertTrue(menu.method_7597(fixture.player));
        // At x=30 the player is too far away and the menu stops being valid.
        fixture.player.method_5814(30.0, 64.0, 0.0);
        assertFalse(menu.method_7597(fixture.player));
        fixture.player.method_5814(3.0, 64.0, 0.0);
        // Back within reach, the menu is still invalid once the block is removed.
        fixture.world.method_8650(pos, false);
        assertFalse(menu.method_7597(fixture.player));
    }
}
