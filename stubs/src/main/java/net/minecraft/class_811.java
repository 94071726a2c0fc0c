// Stand-in for Minecraft 1.21.1's ModelTransformationMode (class_811), not the game's code.
package net.minecraft;

public enum class_811 {
    field_4319
}
