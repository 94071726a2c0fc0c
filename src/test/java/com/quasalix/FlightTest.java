/*
 * Flies RocketEntity on the Fixture server and checks its path, sounds, fuel use and where it ends
 * up. launch() loads a new rocket block's cargo and fuel slots, launches it and returns the entity
 * it spawned. flyUntilLanded() then ticks until no rocket entity is left. A flight ends on the pad
 * at the target, as a new rocket block, or as dropped items. The last two tests cover client-side
 * smoothing of server position updates and the fuel-value table.
 */
package com.quasalix;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalix.block.entity.LandingPadBlockEntity;
import com.quasalix.block.entity.RocketBlockEntity;
import com.quasalix.entity.RocketEntity;
import com.quasalix.util.RocketFuel;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_3419;
import org.junit.jupiter.api.Test;

class FlightTest {
    private final Fixture fixture = new Fixture();

    /**
     * Slot 0 takes the cargo and slot 1 the fuel. Launch must succeed, and the spawned rocket is
     * assumed to be the first rocket entity in the world.
     */
    private RocketEntity launch(class_2338 pos, class_2338 target, class_1799 cargo, class_1799 fuel) {
        fixture.set(pos, QuasaLix.ROCKET_BLOCK);
        RocketBlockEntity rocket = fixture.be(pos);
        rocket.method_5447(0, cargo);
        rocket.method_5447(1, fuel);
        assertTrue(rocket.launch(null, target));
        return fixture.entities(RocketEntity.class).get(0);
    }

    private void flyUntilLanded() {
        // The 400-tick cap keeps a rocket that never lands from looping forever; the assertion
        // after the loop then fails.
        for (int tick = 0; tick < 400 && !fixture.entities(RocketEntity.class).isEmpty(); tick++) {
            fixture.tick(1);
        }
        assertTrue(fixture.entities(RocketEntity.class).isEmpty());
    }

    @Test
    void flightRisesCruisesAboveTerrainAndLandsWhenFuelRunsOut() {
        // Lays a floor at y=60 from x=-2 to 120 under the flight path, plus one higher block at
        // (50, 80, 0).
        for (int x = -2; x <= 120; x++) {
            fixture.set(new class_2338(x, 60, 0), class_2246.field_10340);
        }
        fixture.set(new class_2338(50, 80, 0), class_2246.field_10340);
        // A single redstone is the fuel, worth 80 ticks according to rocketFuelBurnTimes, so the
        // rocket is still flying through all 80 checked ticks.
        RocketEntity rocket = launch(new class_2338(0, 61, 0), new class_2338(100, 61, 0), Fixture.stack(class_1802.field_8477, 3), new class_1799(class_1802.field_8725));
        double lastY = rocket.method_23318();
        for (int tick = 1; tick <= 80; tick++) {
            fixture.tick(1);
            // For the first 24 ticks the rocket stays centred on x=0.5 and z=0.5 and climbs on
            // every tick.
            if (tick <= 24) {
                assertEquals(0.5, rocket.method_23317(), 1e-9);
                assertEquals(0.5, rocket.method_23321(), 1e-9);
                assertTrue(rocket.method_23318() > lastY);
                lastY = rocket.method_23318();
            }
            if (tick >= 62 && tick <= 70) {
                // 69 is 8 above the floor's surface at y=61, checked within 0.3.
                assertEquals(69.0, rocket.method_23318(), 0.3, "cruises 8 above the terrain");
            }
            int ground = fixture.world.method_8598(class_2902.class_2903.field_13203, rocket.method_24515()).method_10264();
            // On every tick the rocket stays at least 1.25 above the height reported for its
            // column.
            assertTrue(rocket.method_23318() >= ground + 1.25 - 1e-9, "tick " + tick);
        }
        // Five sounds have been recorded by tick 80; the first is the engine sound in the category
        // checked here.
        assertEquals(5, fixture.world.sounds.size());
        assertEquals(QuasaLix.ROCKET_ENGINE_SOUND, fixture.world.sounds.get(0).sound());
        assertEquals(class_3419.field_15245, fixture.world.sounds.get(0).category());
        assertEquals(List.of("0:3 minecraft:diamond"), Fixture.items(rocket.method_5647(new class_2487())));

        // The cargo is still aboard at tick 80. One more tick ends the flight: the entity is
        // removed and a rocket block at y=61 in its last column holds the cargo.
        class_2338 last = rocket.method_24515();
        fixture.tick(1);
        assertTrue(rocket.method_31481());
        RocketBlockEntity landed = fixture.be(new class_2338(last.method_10263(), 61, 0));
        assertEquals("3 minecraft:diamond", landed.method_5438(0).toString());
    }

    @Test
    void usedUpLavaBucketLeavesItsBucket() {
        // Lava bucket fuel with empty cargo. One tick later the fuel slot holds the empty bucket
        // and 19999 of its 20000 ticks remain.
        RocketEntity rocket = launch(class_2338.field_10980, new class_2338(50, 0, 0), class_1799.field_8037, new class_1799(class_1802.field_8187));
        fixture.tick(1);
        class_2487 saved = rocket.method_5647(new class_2487());
        assertEquals(List.of("1:1 minecraft:bucket"), Fixture.items(saved));
        assertEquals(19999, saved.method_10550("FuelTicks"));
    }

    @Test
    void landsOnThePadAtTheTargetAndHandsItOver() {
        // The pad sits on the target, so the rocket lands one block above it.
        class_2338 padPos = new class_2338(20, 64, 0);
        fixture.set(padPos, QuasaLix.LANDING_PAD_BLOCK);
        launch(new class_2338(0, 64, 0), padPos, Fixture.stack(class_1802.field_8477, 5), Fixture.stack(class_1802.field_8725, 4));
        flyUntilLanded();
        RocketBlockEntity landed = fixture.be(padPos.method_10084());
        LandingPadBlockEntity pad = fixture.be(padPos);
        // The landed rocket's saved target becomes its launch position. The diamonds go into the
        // pad's slot 2, and the fuel slot still holds redstone.
        assertEquals(new class_2338(0, 64, 0), landed.getSavedTarget());
        assertTrue(landed.method_5438(0).method_7960());
        assertTrue(landed.method_5438(1).method_31574(class_1802.field_8725));
        assertEquals("5 minecraft:diamond", pad.method_5438(2).toString());
    }

    @Test
    void landingSearchFindsANearbyPadOrDropsTheItems() {
        // The pad is one block off in x and z and below the target at (20, 65, 0), yet the landing
        // search still sets the rocket down on it.
        class_2338 padPos = new class_2338(21, 63, 1);
        fixture.set(padPos, QuasaLix.LANDING_PAD_BLOCK);
        launch(new class_2338(0, 64, 0), new class_2338(20, 65, 0), Fixture.stack(class_1802.field_8477, 5), Fixture.stack(class_1802.field_8725, 4));
        flyUntilLanded();
        assertTrue(fixture.world.method_8320(padPos.method_10084()).method_27852(QuasaLix.ROCKET_BLOCK));
        assertEquals("5 minecraft:diamond", ((LandingPadBlockEntity) fixture.be(padPos)).method_5438(2).toString());

        // Out of fuel at the top of the world, where a rocket block already stands.
        fixture.set(new class_2338(0, 319, 0), QuasaLix.ROCKET_BLOCK);
        RocketEntity rocket = QuasaLix.ROCKET_ENTITY.method_5883(fixture.world);
        // A two-slot list with slot 1 left empty, so the rocket starts with no fuel.
        class_2371<class_1799> items = class_2371.method_10213(2, class_1799.field_8037);
        items.set(0, Fixture.stack(class_1802.field_8477, 3));
        rocket.configureForLaunch(items, class_2338.field_10980, class_2338.field_10980);
        // The rocket starts at y=319.5, just above the rocket block already standing at y=319.
        // After one tick it is removed and its 3 diamonds lie in the world as an item entity.
        rocket.method_5814(0.5, 319.5, 0.5);
        fixture.world.method_8649(rocket);
        fixture.tick(1);
        assertTrue(rocket.method_31481());
        assertEquals(List.of("3 minecraft:diamond"), fixture.drops());
    }

    @Test
    void clientSmoothsServerUpdatesOverFourTicks() {
        // The true flag makes this a client-side world, which is where the smoothing runs.
        class_1937 clientWorld = new class_1937(true);
        RocketEntity rocket = QuasaLix.ROCKET_ENTITY.method_5883(clientWorld);
        clientWorld.method_8649(rocket);
        // The rocket starts at the origin. The expected x values climb 3 per tick to 12, z mirrors
        // them down to -12, and the velocity's x stays 3.0 through all four ticks.
        rocket.method_5759(12.0, 24.0, -12.0, 90.0F, 40.0F, 3);
        double[] xs = { 3.0, 6.0, 9.0, 12.0 };
        for (double x : xs) {
            clientWorld.tick();
            assertEquals(x, rocket.method_23317(), 1e-9);
            assertEquals(-x, rocket.method_23321(), 1e-9);
            assertEquals(3.0, rocket.method_18798().field_1352, 1e-9);
        }
        assertEquals(90.0F, rocket.method_36454(), 1e-4);
        assertEquals(40.0F, rocket.method_36455(), 1e-4);
        // The fifth tick sets the velocity back to zero and leaves x at 12.
        clientWorld.tick();
        assertEquals(class_243.field_1353, rocket.method_18798());
        assertEquals(12.0, rocket.method_23317(), 1e-9);
    }

    @Test
    void rocketFuelBurnTimes() {
        // Expected burn ticks per stack: 80 for redstone, 1600 for coal and 20000 for a lava
        // bucket. Diamonds and the empty stack give 0, and isFuel agrees for diamonds.
        assertEquals(80, RocketFuel.getFuelTicks(new class_1799(class_1802.field_8725)));
        assertEquals(800, RocketFuel.getFuelTicks(new class_1799(class_1802.field_8793)));
        assertEquals(1600, RocketFuel.getFuelTicks(new class_1799(class_1802.field_8713)));
        assertEquals(20000, RocketFuel.getFuelTicks(new class_1799(class_1802.field_8187)));
        assertEquals(0, RocketFuel.getFuelTicks(new class_1799(class_1802.field_8477)));
        assertEquals(0, RocketFuel.getFuelTicks(class_1799.field_8037));
        assertFalse(RocketFuel.isFuel(new class_1799(class_1802.field_8477)));
    }
}
