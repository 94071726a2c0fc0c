/*
 * Confirms that the mod's one-time load, triggered through Fixture, left every part in place. That
 * covers registry entries under the quasalix namespace, the item group entries, sided item storage
 * on both blocks, the launch payload codec and server receiver, and the load log line. The second
 * test uses the client's registrations to build each menu's screen and the rocket entity's
 * renderer, and checks their types.
 */
package com.quasalix;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalix.client.gui.LandingPadScreen;
import com.quasalix.client.gui.RocketScreen;
import com.quasalix.client.render.RocketEntityRenderer;
import com.quasalix.network.LaunchRocketPayload;
import com.quasalix.screen.LandingPadMenu;
import com.quasalix.screen.RocketMenu;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_5617;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_918;
import org.junit.jupiter.api.Test;

class LoadTest {
    private final Fixture fixture = new Fixture();

    @Test
    void loadingTheModRegistersEverything() {
        // The same rocket and landing_pad identifiers are looked up in the block, item, block
        // entity and menu registries, and the rocket identifier also in the entity registry.
        class_2960 rocket = class_2960.method_60655("quasalix", "rocket");
        class_2960 pad = class_2960.method_60655("quasalix", "landing_pad");
        assertEquals(QuasaLix.ROCKET_BLOCK, class_7923.field_41175.method_10223(rocket));
        assertEquals(QuasaLix.LANDING_PAD_BLOCK, class_7923.field_41175.method_10223(pad));
        assertEquals(QuasaLix.ROCKET_ITEM, class_7923.field_41178.method_10223(rocket));
        assertEquals(QuasaLix.LANDING_PAD_ITEM, class_7923.field_41178.method_10223(pad));
        assertEquals(QuasaLix.ROCKET_BLOCK_ENTITY, class_7923.field_41181.method_10223(rocket));
        assertEquals(QuasaLix.LANDING_PAD_BLOCK_ENTITY, class_7923.field_41181.method_10223(pad));
        assertEquals(QuasaLix.ROCKET_MENU, class_7923.field_41187.method_10223(rocket));
        assertEquals(QuasaLix.LANDING_PAD_MENU, class_7923.field_41187.method_10223(pad));
        assertEquals(QuasaLix.ROCKET_ENTITY, class_7923.field_41177.method_10223(rocket));
        assertEquals(QuasaLix.ROCKET_ENGINE_SOUND, class_7923.field_41172.method_10223(class_2960.method_60655("quasalix", "rocket_engine")));
        assertEquals("quasalix:rocket_engine", QuasaLix.ROCKET_ENGINE_SOUND.method_14833().toString());

        FabricItemGroupEntries tools = new FabricItemGroupEntries();
        // Firing the item group event into a fresh entries collector shows the mod adds exactly
        // one rocket and then one pad, in that order.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
        assertEquals("[1 quasalix:rocket, 1 quasalix:landing_pad]", tools.stacks.toString());

        fixture.set(class_2338.field_10980, QuasaLix.ROCKET_BLOCK);
        // The pad stands on top of the rocket, and each must expose item storage on its top face.
        fixture.set(class_2338.field_10980.method_10084(), QuasaLix.LANDING_PAD_BLOCK);
        assertNotNull(ItemStorage.SIDED.find(fixture.world, class_2338.field_10980, class_2350.field_11036));
        assertNotNull(ItemStorage.SIDED.find(fixture.world, class_2338.field_10980.method_10084(), class_2350.field_11036));

        assertNotNull(PayloadTypeRegistry.playC2S().getCodec(LaunchRocketPayload.TYPE));
        assertNotNull(ServerPlayNetworking.getReceiver(LaunchRocketPayload.TYPE));
        // The whole captured log is the failure message, so a missing line shows what was printed
        // instead.
        assertTrue(Fixture.LOAD_LOG.contains("Loaded quasalix"), Fixture.LOAD_LOG);
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void loadingTheClientBindsScreensAndRenderer() {
        // Uses the client player's inventory. The screen title argument is null because only the
        // screen type is checked.
        var inventory = fixture.client.field_1724.method_31548();
        class_3929.class_3930 rocketProvider = class_3929.getProvider(QuasaLix.ROCKET_MENU);
        class_3929.class_3930 padProvider = class_3929.getProvider(QuasaLix.LANDING_PAD_MENU);
        assertInstanceOf(RocketScreen.class, rocketProvider.create(new RocketMenu(1, inventory), inventory, null));
        assertInstanceOf(LandingPadScreen.class, padProvider.create(new LandingPadMenu(1, inventory), inventory, null));
        class_5617 factory = EntityRendererRegistry.get(QuasaLix.ROCKET_ENTITY);
        // The renderer factory gets a new render context built only to check the result's type.
        assertInstanceOf(RocketEntityRenderer.class, factory.create(new class_5617.class_5618(new class_918())));
    }
}
