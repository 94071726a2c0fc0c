// Stand-in for Minecraft 1.21.1's ShapeContext (class_3726), not the game's code.
package net.minecraft;

public interface class_3726 {
}
