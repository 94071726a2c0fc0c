/*
 * Network message that carries one target position under the mod's "launch_rocket" id, with a
 * codec that writes the target into a buffer and rebuilds the record from it.
 */
package com.quasalix.network;

import com.quasalix.QuasaLix;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record LaunchRocketPayload(class_2338 target) implements class_8710 {
    public static final class_8710.class_9154<LaunchRocketPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(QuasaLix.MOD_ID, "launch_rocket"));
    /**
     * The target is the only thing written and the only thing read back, so a field added to the
     * record must be added to both write and read in the same order.
     */
    public static final class_9139<class_9129, LaunchRocketPayload> STREAM_CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf),
            LaunchRocketPayload::read
    );

    private static LaunchRocketPayload read(class_9129 buf) {
        return new LaunchRocketPayload(buf.method_10811());
    }

    private void write(class_9129 buf) {
        buf.method_10807(this.target);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
