// Stand-in for Fabric API's ClientPlayNetworking, not Fabric's code: sends to the server joined in the same process.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    // Encodes the payload with its codec, decodes it on the server side and hands it to the receiver.
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void send(class_8710 payload) {
        class_9139 codec = PayloadTypeRegistry.playC2S().getCodec(payload.method_56479());
        ServerPlayNetworking.PlayPayloadHandler handler = ServerPlayNetworking.getReceiver(payload.method_56479());
        if (codec == null || handler == null) {
            throw new IllegalArgumentException("Cannot send " + payload.method_56479().id() + ": it is not registered on both sides");
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        class_310 client = class_310.method_1551();
        handler.receive((class_8710) codec.decode(buf), new ServerPlayNetworking.Context(client.serverPlayer.getServer(), client.serverPlayer));
    }
}
