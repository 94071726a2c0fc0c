// Stand-in for Minecraft 1.21.1's DrawContext (class_332), not the game's code: paints into an image the size of the window.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import javax.imageio.ImageIO;

public class class_332 {
    private final BufferedImage image;
    private final Graphics2D graphics;
    private int offsetX;
    private int offsetY;

    public class_332(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.graphics = this.image.createGraphics();
        this.graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
        this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public BufferedImage getImage() {
        return this.image;
    }

    public void translate(int x, int y) {
        this.offsetX += x;
        this.offsetY += y;
    }

    private void color(int argb) {
        // Zero alpha becomes opaque for fills as well as text; the game does this only for text,
        // so its fills with zero alpha draw nothing.
        this.graphics.setColor(new Color((argb >>> 24) == 0 ? argb | 0xFF000000 : argb, true));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        color(color);
        this.graphics.fillRect(Math.min(x1, x2) + this.offsetX, Math.min(y1, y2) + this.offsetY, Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        color(color);
        String string = text.getString();
        // The shadow flag is ignored; the game draws a shadow when it is true.
        this.graphics.drawString(string, x + this.offsetX, y + this.offsetY + 8);
        return x + (textRenderer == null ? new class_327() : textRenderer).method_1727(string);
    }

    public void writePng(Path file) throws IOException {
        ImageIO.write(this.image, "png", file.toFile());
    }
}
