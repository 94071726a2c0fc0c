/*
 * Checks placing and breaking the rocket and landing pad blocks in a fresh Fixture world. The
 * first test places the rocket from a held item, then places the pad while the player looks west,
 * and reads the pad's facing after rotation and mirroring. The second test fills both blocks'
 * slots and reads the pad's comparator output. It then removes each block and checks that its
 * stacks spill out as item entities.
 */
package com.quasalix;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalix.block.LandingPadBlock;
import com.quasalix.block.entity.LandingPadBlockEntity;
import com.quasalix.block.entity.RocketBlockEntity;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import org.junit.jupiter.api.Test;

class BlockTest {
    private final Fixture fixture = new Fixture();
    /**
     * Tests set blocks at this position and use its top face, so anything placed by the player
     * appears one block above it.
     */
    private final class_2338 ground = new class_2338(0, 63, 0);

    @Test
    void placingTheRocketAndTheFacingPad() {
        fixture.set(ground, class_2246.field_10340);
        fixture.set(ground.method_10069(2, 0, 0), class_2246.field_10340);
        var inventory = fixture.player.method_31548();
        inventory.method_5447(0, new class_1799(QuasaLix.ROCKET_ITEM));
        // Using the top face of the support block puts the rocket one block up, creates its block
        // entity and uses up the single held item, which leaves slot 0 empty.
        fixture.player.useBlock(ground, class_2350.field_11036);
        assertTrue(fixture.world.method_8320(ground.method_10084()).method_27852(QuasaLix.ROCKET_BLOCK));
        assertInstanceOf(RocketBlockEntity.class, fixture.world.method_8321(ground.method_10084()));
        assertTrue(inventory.method_5438(0).method_7960());

        // Looking west, the pad is placed facing east, toward the player.
        fixture.player.method_5808(3.5, 64.0, 0.5, 90.0F, 0.0F);
        inventory.method_5447(0, new class_1799(QuasaLix.LANDING_PAD_ITEM));
        fixture.player.useBlock(ground.method_10069(2, 0, 0), class_2350.field_11036);
        class_2680 pad = fixture.world.method_8320(ground.method_10069(2, 1, 0));
        assertEquals(class_2350.EAST, pad.method_11654(LandingPadBlock.FACING));
        // Rotating an east-facing pad clockwise gives south. Mirroring FRONT_BACK turns it west,
        // while LEFT_RIGHT leaves it east.
        assertEquals(class_2350.SOUTH, pad.method_26186(class_2470.CLOCKWISE_90).method_11654(LandingPadBlock.FACING));
        assertEquals(class_2350.WEST, pad.method_26185(class_2415.FRONT_BACK).method_11654(LandingPadBlock.FACING));
        assertEquals(class_2350.EAST, pad.method_26185(class_2415.LEFT_RIGHT).method_11654(LandingPadBlock.FACING));
    }

    @Test
    void breakingDropsContentsAndThePadDrivesComparators() {
        class_2338 rocketPos = ground;
        class_2338 padPos = ground.method_10069(3, 0, 0);
        fixture.set(rocketPos, QuasaLix.ROCKET_BLOCK);
        fixture.set(padPos, QuasaLix.LANDING_PAD_BLOCK);
        RocketBlockEntity rocket = fixture.be(rocketPos);
        LandingPadBlockEntity pad = fixture.be(padPos);
        rocket.method_5447(0, Fixture.stack(class_1802.field_8477, 2));
        rocket.method_5447(1, Fixture.stack(class_1802.field_8713, 3));
        class_2680 padState = fixture.world.method_8320(padPos);
        // Only the pad reports a comparator output; the rocket block does not.
        assertFalse(fixture.world.method_8320(rocketPos).method_26221());
        assertTrue(padState.method_26221());
        // The empty pad reads 0. With half a stack of coal in one of its three slots it reads 3,
        // and adding a full stack of diamonds raises it to 8.
        assertEquals(0, padState.method_26176(fixture.world, padPos));
        pad.method_5447(1, Fixture.stack(class_1802.field_8713, 32));
        assertEquals(3, padState.method_26176(fixture.world, padPos));
        pad.method_5447(0, Fixture.stack(class_1802.field_8477, 64));
        assertEquals(8, padState.method_26176(fixture.world, padPos));

        // drops() lists every item entity in the world, so after the pad is removed its stacks are
        // appended after the rocket's two.
        fixture.world.method_8650(rocketPos, false);
        assertEquals(List.of("2 minecraft:diamond", "3 minecraft:coal"), fixture.drops());
        fixture.world.method_8650(padPos, false);
        assertEquals(List.of("2 minecraft:diamond", "3 minecraft:coal", "64 minecraft:diamond", "32 minecraft:coal"), fixture.drops());
        // Removing the pad also removes its block entity.
        assertEquals(null, fixture.world.method_8321(padPos));
    }
}
