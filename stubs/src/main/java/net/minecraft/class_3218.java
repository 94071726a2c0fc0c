// Stand-in for Minecraft 1.21.1's ServerWorld (class_3218), not the game's code.
package net.minecraft;

import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        // Ignores shouldKeepTicking, unlike the game's world tick.
        tick();
    }
}
