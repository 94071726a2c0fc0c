// Stand-in for Minecraft 1.21.1's SlotActionType (class_1713), not the game's code.
package net.minecraft;

public enum class_1713 {
    QUICK_MOVE,
    SWAP
}
