// Stand-in for Minecraft 1.21.1's start, not the game's code: loads the mod as Fabric Loader does, then plays one trip.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private static final int KEY_BACKSPACE = 259;

    private Main() {
    }

    /**
     * Ignores its arguments and plays one fixed scripted session, while the game's Main parses
     * launch options and starts the client.
     */
    public static void main(String[] args) throws Exception {
        loadMods();
        MinecraftServer server = new MinecraftServer();
        class_3222 player = server.getPlayer();
        class_310 client = new class_310(player);
        class_1937 world = server.getWorld();
        class_2338 rocketGround = new class_2338(0, 63, 0);
        class_2338 padGround = new class_2338(6, 63, 0);
        world.method_8501(rocketGround, class_2246.field_10340.method_9564());
        world.method_8501(padGround, class_2246.field_10340.method_9564());
        player.method_5808(3.5, 64.0, 3.5, 180.0F, 0.0F);
        class_1661 inventory = player.method_31548();
        inventory.method_5447(0, new class_1799(item("landing_pad")));
        inventory.method_5447(1, new class_1799(item("rocket")));
        inventory.method_5447(9, new class_1799(class_1802.field_8713, 8));
        inventory.method_5447(10, new class_1799(class_1802.field_8477, 5));

        inventory.selectedSlot = 0;
        player.useBlock(padGround, class_2350.field_11036);
        class_2338 pad = padGround.method_10084();
        System.out.println("Placed " + world.method_8320(pad) + " at " + pad);
        inventory.selectedSlot = 1;
        player.useBlock(rocketGround, class_2350.field_11036);
        class_2338 rocket = rocketGround.method_10084();
        System.out.println("Placed " + world.method_8320(rocket) + " at " + rocket);

        inventory.selectedSlot = 2;
        player.useBlock(rocket, class_2350.field_11036);
        System.out.println("Used the rocket: server menu " + name(player.field_7512) + ", client screen " + name(client.field_1755));
        // Menu slots 2 to 28 are inventory slots 9 to 35: the diamonds go in as cargo, then the coal as fuel.
        player.field_7512.method_7593(3, 0, class_1713.QUICK_MOVE, player);
        player.field_7512.method_7593(2, 0, class_1713.QUICK_MOVE, player);
        server.tick();
        System.out.println("Shift-clicked: cargo " + client.field_1724.field_7512.method_7611(0).method_7677()
            + ", fuel " + client.field_1724.field_7512.method_7611(1).method_7677());

        class_437 screen = client.field_1755;
        String[] coordinates = { "6", "64", "0" };
        int box = 0;
        for (class_364 child : screen.field_22786) {
            if (child instanceof class_342 field) {
                click(screen, field);
                for (int i = 0; i < 10; i++) {
                    screen.method_25404(KEY_BACKSPACE, 0, 0);
                }
                for (char c : coordinates[box++].toCharArray()) {
                    screen.method_25400(c, 0);
                }
                System.out.println("Typed " + field.method_25369().getString() + " = " + field.method_1882());
            }
        }
        draw(screen, "rocket_screen.png");
        for (class_364 child : screen.field_22786) {
            if (child instanceof class_339 widget && widget.method_25369().getString().equals("Launch")) {
                click(screen, widget);
                System.out.println("Pressed Launch");
            }
        }
        server.tick();
        System.out.println("After the launch: block at " + rocket + " is " + world.method_8320(rocket) + ", client screen " + name(client.field_1755));

        int ticks = 0;
        while (ticks < 600 && world.entities.stream().anyMatch(entity -> !(entity instanceof class_1657))) {
            server.tick();
            ticks++;
            for (class_1297 entity : world.entities) {
                if (ticks % 10 == 0) {
                    System.out.printf("Tick %d: rocket at (%.2f, %.2f, %.2f)%n", ticks, entity.method_23317(), entity.method_23318(), entity.method_23321());
                }
            }
        }
        System.out.println("Landed after " + ticks + " ticks: block at " + pad.method_10084() + " is " + world.method_8320(pad.method_10084()));

        player.useBlock(pad, class_2350.field_11043);
        server.tick();
        System.out.println("Used the landing pad: server menu " + name(player.field_7512) + ", client screen " + name(client.field_1755));
        System.out.println("Arrived cargo: " + client.field_1724.field_7512.method_7611(2).method_7677());
        draw(client.field_1755, "landing_pad_screen.png");
    }

    // Calls each "main" entrypoint named in fabric.mod.json, then each "client" one.
    public static void loadMods() throws Exception {
        // If the "entrypoints" object or either array is absent, a null comes back here and the
        // loop throws, whereas Fabric Loader treats a missing key as no entrypoints.
        JsonObject entrypoints;
        // Reads only the first fabric.mod.json the class loader finds, while Fabric Loader
        // discovers every mod on the class path and in the mods folder.
        try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (var name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // Each entry must be a plain class name with a no-argument constructor; Fabric Loader also
        // accepts objects naming an adapter and Class::member references.
        for (var name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    private static class_1792 item(String name) {
        return class_7923.field_41178.method_10223(class_2960.method_60655("quasalix", name));
    }

    private static String name(Object object) {
        return object == null ? "none" : object.getClass().getSimpleName();
    }

    private static void click(class_437 screen, class_339 widget) {
        screen.method_25402(widget.getX() + 2, widget.getY() + 2, 0);
    }

    private static void draw(class_437 screen, String file) throws Exception {
        class_332 context = new class_332(screen.field_22789, screen.field_22790);
        screen.method_25394(context, 0, 0, 0.0F);
        Files.createDirectories(Path.of("target"));
        context.writePng(Path.of("target", file));
        System.out.println("Wrote target/" + file);
    }
}
