// Stand-in for Minecraft 1.21.1's NbtElement (class_2520), not the game's code.
package net.minecraft;

public interface class_2520 {
    byte COMPOUND_TYPE = 10;
}
