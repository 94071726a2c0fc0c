// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (class_3222), not the game's code: joined to the client in the same process.
package net.minecraft;

import java.util.OptionalInt;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_310 client;

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    // Opens the menu's client copy and screen, then sends the menu's contents to it.
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        OptionalInt syncId = super.method_17355(factory);
        if (syncId.isPresent() && this.client != null) {
            this.client.field_1724.method_5808(method_23317(), method_23318(), method_23321(), method_36454(), method_36455());
            class_3929.method_17541(this.field_7512.getType(), this.client, syncId.getAsInt(), factory.method_5476());
            this.field_7512.syncTarget = this.client.field_1724.field_7512;
            this.field_7512.method_7623();
        }
        return syncId;
    }

    @Override
    public void method_7346() {
        super.method_7346();
        if (this.client != null && this.client.field_1724.field_7512 != null) {
            this.client.field_1724.method_7346();
            this.client.method_1507(null);
        }
    }
}
