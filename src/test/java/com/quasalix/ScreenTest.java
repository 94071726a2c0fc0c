/*
 * Drives the rocket and landing pad screens through the Fixture's player and client, and checks
 * what they show. It covers the three coordinate boxes: their text, how they follow the saved
 * target, what input they accept, and the launch they send. It also checks pixels drawn into a
 * 427x240 context and the lang keys. A last test covers the rocket entity renderer, looking at the
 * item it draws and the flame vertices it records. Tests read screen state only after fixture.tick
 * and client ticks, because changes made on the block entity show up only after those ticks.
 */
package com.quasalix;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalix.block.entity.RocketBlockEntity;
import com.quasalix.client.render.RocketEntityRenderer;
import com.quasalix.entity.RocketEntity;
import java.awt.image.BufferedImage;
import java.util.List;
import net.minecraft.RecordingVertexConsumer;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_5250;
import net.minecraft.class_5617;
import net.minecraft.class_918;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ScreenTest {
    private final Fixture fixture = new Fixture();
    private final class_2338 pos = new class_2338(0, 64, 0);

    /**
     * Places a rocket block at pos and has the player use it from above, which opens its screen.
     * It returns the block entity so tests can check what the screen changed.
     */
    private RocketBlockEntity openRocket() {
        fixture.set(pos, QuasaLix.ROCKET_BLOCK);
        fixture.player.useBlock(pos, class_2350.field_11036);
        return fixture.be(pos);
    }

    /**
     * Ten presses of key code 259 come before typing. The asserts after each retype expect the box
     * to hold only the typed text.
     */
    private void retype(int box, String text) {
        fixture.click(fixture.boxes().get(box));
        for (int i = 0; i < 10; i++) {
            fixture.screen().method_25404(259, 0, 0);
        }
        fixture.type(text);
    }

    /**
     * Renders with the mouse at 0,0, so no slot is hovered while pixels are read.
     */
    private BufferedImage render() {
        class_332 context = new class_332(427, 240);
        fixture.screen().method_25394(context, 0, 0, 0.0F);
        return context.getImage();
    }

    /**
     * Counts the pixels in the rectangle that exactly equal argb. Tests use a result above zero,
     * or equal to zero, to tell whether a colour was drawn at all.
     */
    private static int count(BufferedImage image, int argb, int x, int y, int width, int height) {
        int found = 0;
        for (int px = x; px < x + width; px++) {
            for (int py = y; py < y + height; py++) {
                found += image.getRGB(px, py) == argb ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    void boxesStartAtTargetFollowItUntilEditedAndTakeOnlyNumbers() {
        RocketBlockEntity rocket = openRocket();
        assertEquals("3,64,3", fixture.boxText());
        rocket.setSavedTarget(new class_2338(5, 70, -5));
        // One world tick and one client tick run before the check, so the boxes follow a target
        // set straight on the block entity.
        fixture.tick(1);
        fixture.client.tick();
        assertEquals("5,70,-5", fixture.boxText());
        // Calling method_25423 with the same size must leave the followed target in the boxes
        // rather than reset them.
        fixture.screen().method_25423(fixture.client, 427, 240);
        assertEquals("5,70,-5", fixture.boxText());

        fixture.click(fixture.boxes().get(0));
        // A diamond in the player's slot 0 gives a hotbar swap something to move, so an empty
        // cargo slot afterwards shows that no swap happened.
        fixture.player.method_31548().method_5447(0, Fixture.stack(class_1802.field_8477, 1));
        // The '1' key over the cargo slot goes to the box, not to a hotbar swap.
        fixture.screen().method_25394(new class_332(427, 240), 233, 60, 0.0F);
        fixture.screen().method_25404(49, 0, 0);
        // Box 0 held "5". The key press adds nothing, typed "1" is kept, and the letter and the
        // mid-number minus are refused, giving "51".
        fixture.type("1a-");
        assertTrue(rocket.method_5438(0).method_7960());
        // "-1-2345678901" ends up as "-123456789". The minus is kept only in first place, and
        // characters after the tenth are dropped.
        retype(1, "-1-2345678901");
        assertEquals("51,-123456789,-5", fixture.boxText());
        // Once a box has been edited, a new saved target no longer rewrites the boxes.
        rocket.setSavedTarget(new class_2338(9, 9, 9));
        fixture.tick(1);
        fixture.client.tick();
        assertEquals("51,-123456789,-5", fixture.boxText());
        // The button puts back the text the screen opened with.
        fixture.clickButton("My position");
        assertEquals("3,64,3", fixture.boxText());
    }

    @Test
    void launchSendsTheTargetAndInvalidBoxesShowTheRedLine() {
        RocketBlockEntity rocket = openRocket();
        // Empty text, a lone minus, and 9999999999 (above the largest int, 2147483647) must all
        // leave no saved target and draw some pixels of 0xFFFF6B6B.
        for (String invalid : List.of("", "-", "9999999999")) {
            retype(0, invalid);
            fixture.clickButton("Launch");
            fixture.tick(1);
            assertFalse(rocket.hasSavedTarget(), invalid);
            assertTrue(count(render(), 0xFFFF6B6B, 0, 0, 427, 240) > 0, invalid);
        }
        // With boxes 1 and 2 untouched, typing 6 into box 0 turns "3,64,3" into the target
        // (6,64,3). The launch still fails for lack of fuel, as the first player message shows.
        retype(0, "6");
        fixture.clickButton("Launch");
        fixture.tick(1);
        assertEquals(new class_2338(6, 64, 3), rocket.getSavedTarget());
        assertEquals(0, count(render(), 0xFFFF6B6B, 0, 0, 427, 240));
        assertEquals("message.quasalix.rocket.no_fuel", ((class_5250) fixture.player.messages.get(0)).getKey());
    }

    @Test
    void screensDrawPanelSlotsAndLabelsFromTheLangFile() {
        fixture.set(pos, QuasaLix.LANDING_PAD_BLOCK);
        fixture.player.useBlock(pos, class_2350.field_11036);
        // Centres a 176x178 panel on 427x240: x = 251/2 = 125 and y = 62/2 = 31.
        int x = (427 - 176) / 2;
        int y = (240 - 178) / 2;
        BufferedImage pad = render();
        assertEquals(0xFF565D66, pad.getRGB(x, y));
        assertEquals(0xFF202326, pad.getRGB(x + 2, y + 2));
        assertEquals(0xFF30343A, pad.getRGB(x + 20, y + 60));
        // For each slot column, checks the pixel just left of the slot and one 8 right and 44 down
        // from the panel's top edge.
        for (int slotX : new int[] { 34, 79, 124 }) {
            assertEquals(0xFF111316, pad.getRGB(x + slotX - 1, y + 35));
            assertEquals(0xFF424850, pad.getRGB(x + slotX + 8, y + 44));
        }
        // Some pixels of 0xFFD6D6D6 must fall in the 10-pixel band starting 20 below the panel's
        // top.
        assertTrue(count(pad, 0xFFD6D6D6, x, y + 20, 176, 10) > 0);

        fixture.player.method_7346();
        openRocket();
        // The rocket panel is 196 tall, so y = 44/2 = 22 while x stays 125.
        y = (240 - 196) / 2;
        BufferedImage rocket = render();
        assertEquals(0xFF111316, rocket.getRGB(x + 51, y + 35));
        assertEquals(0xFF424850, rocket.getRGB(x + 114, y + 44));
        assertTrue(count(rocket, 0xFFD6D6D6, x, y + 62, 176, 10) > 0);
        // A key that translates to itself counts as missing from the lang file.
        for (String key : List.of("label.quasalix.rocket.fuel", "label.quasalix.landing_pad.arrivals", "container.quasalix.rocket",
                "button.quasalix.rocket.launch", "message.quasalix.rocket.invalid_target")) {
            assertFalse(class_2561.method_43471(key).getString().equals(key), key);
        }
    }

    @Test
    void rendererLiftsTurnsScalesAndDrawsTheFlameOnlyWhileMoving() {
        class_918 items = new class_918();
        RocketEntityRenderer renderer = new RocketEntityRenderer(new class_5617.class_5618(items));
        RocketEntity rocket = QuasaLix.ROCKET_ENTITY.method_5883(new class_1937(true));
        RecordingVertexConsumer moving = new RecordingVertexConsumer();
        // An upward velocity of 0.5 counts as moving, so this render must draw both the item and
        // the flame.
        rocket.method_18800(0.0, 0.5, 0.0);
        renderer.method_3936(rocket, 90.0F, 0.0F, new class_4587(), moving, 0);

        var item = items.rendered.get(0);
        assertEquals(QuasaLix.ROCKET_ITEM, item.stack().method_7909());
        // The item is lifted 0.7. The unit x vector comes out with x 0 and z 1.35, so the item is
        // turned away from x and stretched by 1.35.
        assertEquals(0.7F, item.matrix().m31(), 1e-6);
        Vector3f forward = item.matrix().transformDirection(new Vector3f(1.0F, 0.0F, 0.0F));
        assertEquals(0.0F, forward.x, 1e-5);
        assertEquals(1.35F, forward.z, 1e-5);
        // The flame is 32 vertices. The first and last carry different colours, vertices 0 and 7
        // share a position, and all sit below the item's 0.7 lift.
        assertEquals(32, moving.vertices.size());
        assertEquals(List.of(255, 96, 18, 170), colour(moving.vertices.get(0)));
        assertEquals(List.of(255, 230, 84, 220), colour(moving.vertices.get(31)));
        assertEquals(moving.vertices.get(0).position(), moving.vertices.get(7).position());
        assertTrue(moving.vertices.stream().allMatch(vertex -> vertex.position().y < 0.7F));

        RecordingVertexConsumer still = new RecordingVertexConsumer();
        // A speed of 0.005 along x still draws the item, which makes a second entry, but no flame,
        // so this speed counts as not moving.
        rocket.method_18800(0.005, 0.0, 0.0);
        renderer.method_3936(rocket, 0.0F, 0.0F, new class_4587(), still, 0);
        assertEquals(2, items.rendered.size());
        assertEquals(0, still.vertices.size());
    }

    /**
     * Orders the channels red, green, blue, alpha to match the expected lists.
     */
    private static List<Integer> colour(RecordingVertexConsumer.Vertex vertex) {
        return List.of(vertex.red(), vertex.green(), vertex.blue(), vertex.alpha());
    }
}
