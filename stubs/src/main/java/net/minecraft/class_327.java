// Stand-in for Minecraft 1.21.1's TextRenderer (class_327), not the game's code: 6 pixels a character.
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    static int getWidth(class_2561 text) {
        return text.getString().length() * CHAR_WIDTH;
    }
}
