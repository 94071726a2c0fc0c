/*
 * Checks that a rocket block entity, a landing pad block entity and a flying rocket entity keep
 * their data when written to NBT and read back into fresh objects. Each check compares either
 * chosen fields or the whole NBT string written again by the copy. A second test feeds in a
 * hand-built NBT that holds only an item list, and expects its first two slots to come out
 * reordered after the first load and left alone by later ones. Blocks and entities come from the
 * shared Fixture world.
 */
package com.quasalix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quasalix.block.entity.LandingPadBlockEntity;
import com.quasalix.block.entity.RocketBlockEntity;
import com.quasalix.entity.RocketEntity;
import java.util.List;
import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_5455;
import org.junit.jupiter.api.Test;

class SaveTest {
    private final Fixture fixture = new Fixture();
    private final class_2338 pos = new class_2338(0, 64, 0);

    /**
     * Builds the copy apart from the fixture's world, so all it holds after this comes from the
     * NBT passed in.
     */
    private RocketBlockEntity reloadedRocket(class_2487 nbt) {
        RocketBlockEntity copy = new RocketBlockEntity(pos, QuasaLix.ROCKET_BLOCK.method_9564());
        copy.method_58690(nbt, class_5455.EMPTY);
        return copy;
    }

    @Test
    void blockEntitiesAndTheFlyingRocketSurviveASave() {
        fixture.set(pos, QuasaLix.ROCKET_BLOCK);
        RocketBlockEntity rocket = fixture.be(pos);
        rocket.method_5447(0, Fixture.stack(class_1802.field_8477, 2));
        rocket.method_5447(1, Fixture.stack(class_1802.field_8713, 3));
        rocket.setSavedTarget(new class_2338(-5, 70, 9));
        // Stacks in slots 0 and 1 and the saved target all go through one save, so a field that is
        // written but not read back fails one of the asserts below.
        RocketBlockEntity copy = reloadedRocket(rocket.method_38244(class_5455.EMPTY));
        assertEquals("2 minecraft:diamond", copy.method_5438(0).toString());
        assertEquals("3 minecraft:coal", copy.method_5438(1).toString());
        assertEquals(new class_2338(-5, 70, 9), copy.getSavedTarget());
        assertEquals(true, copy.hasSavedTarget());

        class_2338 padPos = pos.method_10069(0, -1, 0);
        fixture.set(padPos, QuasaLix.LANDING_PAD_BLOCK);
        LandingPadBlockEntity pad = fixture.be(padPos);
        pad.method_5447(2, Fixture.stack(class_1802.field_8725, 1));
        // The rocket is handed to the pad before the pad's NBT is written, which is why the save
        // must carry ReceivingArrivals as true.
        pad.receiveLandedRocket(rocket);
        class_2487 padNbt = pad.method_38244(class_5455.EMPTY);
        LandingPadBlockEntity padCopy = new LandingPadBlockEntity(padPos, fixture.world.method_8320(padPos));
        padCopy.method_58690(padNbt, class_5455.EMPTY);
        // Comparing whole NBT strings catches any field that the pad writes but does not read
        // back.
        assertEquals(padNbt.toString(), padCopy.method_38244(class_5455.EMPTY).toString());
        assertEquals(true, padNbt.method_10577("ReceivingArrivals"));

        // After launch, the first RocketEntity in the fixture is taken to be the one this launch
        // spawned.
        rocket.launch(null, new class_2338(50, 64, 0));
        RocketEntity flying = fixture.entities(RocketEntity.class).get(0);
        fixture.tick(3);
        class_2487 saved = flying.method_5647(new class_2487());
        RocketEntity loaded = QuasaLix.ROCKET_ENTITY.method_5883(fixture.world);
        loaded.method_5651(saved);
        assertEquals(saved.toString(), loaded.method_5647(new class_2487()).toString());
        // LaunchY must equal the rocket block's y of 64, so the entity keeps the height it left
        // from.
        assertEquals(1597, saved.method_10550("FuelTicks"));
        assertEquals(64, saved.method_10550("LaunchY"));
    }

    @Test
    void savesWithoutALayoutVersionAreSwappedOnce() {
        // The NBT holds nothing but the item list, with coal in slot 0 and diamond in slot 1.
        class_2487 old = new class_2487();
        class_2371<class_1799> fuelFirst = class_2371.method_10213(2, class_1799.field_8037);
        fuelFirst.set(0, Fixture.stack(class_1802.field_8713, 3));
        fuelFirst.set(1, Fixture.stack(class_1802.field_8477, 2));
        class_1262.method_5426(old, fuelFirst, class_5455.EMPTY);

        RocketBlockEntity migrated = reloadedRocket(old);
        // Loading the migrated save a second time must keep diamond first. If the reorder ran on
        // every load, this second pass would put coal back in slot 0.
        RocketBlockEntity again = reloadedRocket(migrated.method_38244(class_5455.EMPTY));
        assertEquals("2 minecraft:diamond, 3 minecraft:coal", again.method_5438(0) + ", " + again.method_5438(1));

        RocketEntity flying = QuasaLix.ROCKET_ENTITY.method_5883(fixture.world);
        // The entity reads the same old NBT and must reorder its items in the same way as the
        // block entity.
        flying.method_5651(old);
        RocketEntity flyingAgain = QuasaLix.ROCKET_ENTITY.method_5883(fixture.world);
        flyingAgain.method_5651(flying.method_5647(new class_2487()));
        // Fixture.items gives each saved stack as "slot:stack", so the list also checks which slot
        // each item landed in.
        assertEquals(List.of("0:2 minecraft:diamond", "1:3 minecraft:coal"), Fixture.items(flyingAgain.method_5647(new class_2487())));
    }
}
