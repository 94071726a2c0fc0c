// Stand-in for Minecraft 1.21.1's MinecraftServer, not the game's code: one world and one player.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_3218 world = new class_3218(this);
    private final class_3222 player = new class_3222(this, this.world);

    public class_3218 getWorld() {
        return this.world;
    }

    public class_3222 getPlayer() {
        return this.player;
    }

    public void execute(Runnable task) {
        this.tasks.add(task);
    }

    // Runs the queued tasks, ticks the world, then sends the open menu to the client.
    public void tick() {
        while (!this.tasks.isEmpty()) {
            this.tasks.poll().run();
        }
        this.world.method_18765(() -> true);
        if (this.player.field_7512 != null) {
            this.player.field_7512.method_7623();
        }
    }
}
