/*
 * Test harness that loads the mod once per JVM and builds a new server, world, player and client
 * for each test instance. The static block runs the mod loader with standard error captured into
 * LOAD_LOG and restores the real stream afterwards. Tests place blocks with set, fetch block
 * entities with be, and advance the server with tick. The screen helpers read the client's current
 * screen, so they need a screen to be open first. The item and drop helpers turn stacks into
 * "count id" strings that can be compared directly.
 */
package com.quasalix;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

/**
 * Loads the mod once through its fabric.mod.json entrypoints, then gives each test a fresh server,
 * world, player and joined client.
 */
class Fixture {
    /**
     * Holds everything written to standard error while the mods loaded; LoadTest searches it for
     * the mod's load message.
     */
    static final String LOAD_LOG;

    static {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The autoflush stream sends each write straight into the byte buffer, so the log is
        // complete when it is read after loading.
        System.setErr(new PrintStream(log, true));
        try {
            Main.loadMods();
        } catch (Exception e) {
            // A static initializer cannot throw a checked exception, so the failure is wrapped.
            // The class then fails to initialize and every test that builds a Fixture errors.
            throw new IllegalStateException(e);
        } finally {
            // Restoring the stream in finally keeps standard error from staying redirected, even
            // when loading fails.
            System.setErr(err);
        }
        LOAD_LOG = log.toString();
    }

    final MinecraftServer server = new MinecraftServer();
    /**
     * The world and player come from this test's own server, and the client wraps that same player
     * object.
     */
    final class_3218 world = server.getWorld();
    final class_3222 player = server.getPlayer();
    final class_310 client = new class_310(player);

    Fixture() {
        // Starts the player a few blocks from the origin, where most tests build. Tests that move
        // the player to x=30 rely on that spot being out of reach.
        player.method_5808(3.5, 64.0, 3.5, 0.0F, 0.0F);
    }

    void set(class_2338 pos, class_2248 block) {
        world.method_8501(pos, block.method_9564());
    }

    @SuppressWarnings("unchecked")
    <T> T be(class_2338 pos) {
        return (T) world.method_8321(pos);
    }

    void tick(int ticks) {
        // Runs one server tick per step, so zero or a negative count does nothing.
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** Shift-clicks a menu slot on the server, as the client's click does. */
    void shiftClick(int slot) {
        // The slot is a menu slot index, not a player inventory index.
        player.field_7512.method_7593(slot, 0, class_1713.QUICK_MOVE, player);
    }

    class_437 screen() {
        return client.field_1755;
    }

    List<class_342> boxes() {
        List<class_342> boxes = new ArrayList<>();
        // Keeps only the text boxes, in the order they appear among the screen's children. This
        // throws if no screen is open.
        for (class_364 child : screen().field_22786) {
            if (child instanceof class_342 box) {
                boxes.add(box);
            }
        }
        return boxes;
    }

    String boxText() {
        // Joins each box's text with commas, so a screen without boxes gives an empty string.
        return String.join(",", boxes().stream().map(class_342::method_1882).toList());
    }

    void click(class_339 widget) {
        // Presses one pixel inside the widget's top-left corner with button 0.
        screen().method_25402(widget.getX() + 1, widget.getY() + 1, 0);
    }

    void clickButton(String label) {
        for (class_364 child : screen().field_22786) {
            // Every widget whose label matches is clicked, so duplicate labels are each pressed.
            if (child instanceof class_339 widget && widget.method_25369().getString().equals(label)) {
                click(widget);
            }
        }
    }

    void type(String text) {
        for (char c : text.toCharArray()) {
            // Sends each character to the screen as a separate event with no modifiers.
            screen().method_25400(c, 0);
        }
    }

    <T extends class_1297> List<T> entities(Class<T> type) {
        // Filters the world's entity list by runtime type and keeps its order.
        return world.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    List<String> drops() {
        // Each stack's toString is compared in the form "2 minecraft:diamond".
        return entities(class_1542.class).stream().map(item -> item.method_6983().toString()).toList();
    }

    /** Slot contents from a saved "Items" list, as "slot:count id". */
    static List<String> items(class_2487 nbt) {
        class_2499 list = nbt.method_10554("Items", 10);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            // An entry with Slot 0, count 3 and id minecraft:diamond becomes "0:3
            // minecraft:diamond".
            items.add(entry.method_10571("Slot") + ":" + entry.method_10550("count") + " " + entry.method_10558("id"));
        }
        return items;
    }

    static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }
}
