// Stand-in for Minecraft 1.21.1's FeatureSet (class_7699), not the game's code.
package net.minecraft;

public class class_7699 {
}
