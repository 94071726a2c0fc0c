/*
 * Covers ways a rocket block launches or refuses to launch. The LaunchRocketPayload is sent from
 * the client while the rocket's menu is open, and a signal placed beside the block also launches
 * it. Refusals cover missing fuel, another open menu and the player out of reach, and the payload
 * codec is round-tripped. Each test gets a new rocket block at (0, 64, 0) from the constructor.
 * send() ticks the server once after sending, so the payload has been handled before the
 * assertions run.
 */
package com.quasalix;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalix.block.entity.RocketBlockEntity;
import com.quasalix.entity.RocketEntity;
import com.quasalix.network.LaunchRocketPayload;
import com.quasalix.screen.RocketMenu;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_5250;
import net.minecraft.class_9129;
import org.junit.jupiter.api.Test;

class LaunchTest {
    private final Fixture fixture = new Fixture();
    private final class_2338 pos = new class_2338(0, 64, 0);
    private final RocketBlockEntity rocket;

    LaunchTest() {
        fixture.set(pos, QuasaLix.ROCKET_BLOCK);
        rocket = fixture.be(pos);
    }

    private void send(class_2338 target) {
        ClientPlayNetworking.send(new LaunchRocketPayload(target));
        fixture.tick(1);
    }

    @Test
    void launchPayloadSpawnsTheLoadedRocketAndClosesTheScreen() {
        rocket.method_5447(0, Fixture.stack(class_1802.field_8477, 5));
        rocket.method_5447(1, Fixture.stack(class_1802.field_8713, 2));
        // Opens the rocket's menu first, since the payload acts on the menu the player has open.
        fixture.player.useBlock(pos, class_2350.field_11036);
        send(new class_2338(40, 64, 0));
        RocketEntity flying = fixture.entities(RocketEntity.class).get(0);
        assertEquals(0.5, flying.method_23317(), 1e-9);
        // The entity spawns centred on the block and just above it, between y=64.05 and 65.
        assertTrue(flying.method_23318() > 64.05 && flying.method_23318() < 65.0);
        // Two coal become one aboard: one coal was used to launch, and the diamonds travel
        // unchanged.
        assertEquals(List.of("0:5 minecraft:diamond", "1:1 minecraft:coal"), Fixture.items(flying.method_5647(new class_2487())));
        assertEquals(40, flying.method_5647(new class_2487()).method_10550("TargetX"));
        // After launch the block is gone and both the server menu and the client screen are
        // closed.
        assertTrue(fixture.world.method_22347(pos));
        assertNull(fixture.player.field_7512);
        assertNull(fixture.screen());
    }

    @Test
    void launchIsRefusedWithoutFuelAnotherMenuOrReach() {
        fixture.player.useBlock(pos, class_2350.field_11036);
        send(new class_2338(40, 64, 0));
        // Without fuel the launch is refused with this message key. The target is still saved and
        // the rocket menu stays open.
        assertEquals("message.quasalix.rocket.no_fuel", ((class_5250) fixture.player.messages.get(0)).getKey());
        assertEquals(new class_2338(40, 64, 0), rocket.getSavedTarget());
        assertTrue(fixture.player.field_7512 instanceof RocketMenu);

        rocket.method_5447(1, Fixture.stack(class_1802.field_8713, 2));
        fixture.set(pos.method_10069(2, 0, 0), QuasaLix.LANDING_PAD_BLOCK);
        fixture.player.useBlock(pos.method_10069(2, 0, 0), class_2350.field_11036);
        // With fuel loaded but the pad's menu open instead, the payload is refused.
        send(new class_2338(7, 7, 7));
        fixture.player.useBlock(pos, class_2350.field_11036);
        fixture.player.method_5814(30.0, 64.0, 0.0);
        // With the rocket menu reopened but the player moved to x=30, the payload is refused
        // again. The saved target keeps (40, 64, 0), so neither refused payload overwrote it.
        send(new class_2338(8, 8, 8));
        assertEquals(new class_2338(40, 64, 0), rocket.getSavedTarget());
        assertTrue(fixture.entities(RocketEntity.class).isEmpty());
    }

    @Test
    void redstoneLaunchesOnlyWithASavedTarget() {
        rocket.method_5447(1, Fixture.stack(class_1802.field_8713, 2));
        // A signal block beside a fueled rocket with no saved target leaves the rocket standing.
        fixture.set(pos.method_10069(1, 0, 0), class_2246.field_10002);
        assertTrue(fixture.world.method_8320(pos).method_27852(QuasaLix.ROCKET_BLOCK));
        fixture.world.method_8650(pos.method_10069(1, 0, 0), false);
        rocket.setSavedTarget(new class_2338(30, 64, 0));
        // Once a target is saved, the same kind of block on the other side launches it: the
        // position becomes air and one rocket entity exists.
        fixture.set(pos.method_10069(-1, 0, 0), class_2246.field_10002);
        assertTrue(fixture.world.method_22347(pos));
        assertEquals(1, fixture.entities(RocketEntity.class).size());
    }

    @Test
    void payloadCodecCarriesThePositionBack() {
        // The second target uses large negative and positive coordinates to check that they
        // survive encoding and decoding unchanged.
        for (class_2338 target : List.of(new class_2338(12, 70, -3), new class_2338(-33554432, -2048, 33554431))) {
            class_9129 buf = new class_9129();
            LaunchRocketPayload.STREAM_CODEC.encode(buf, new LaunchRocketPayload(target));
            assertEquals(target, LaunchRocketPayload.STREAM_CODEC.decode(buf).target());
        }
    }
}
