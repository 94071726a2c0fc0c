// Stand-in for Minecraft 1.21.1's PacketDecoder (class_9141), not the game's code.
package net.minecraft;

@FunctionalInterface
public interface class_9141<I, T> {
    T decode(I buf);
}
