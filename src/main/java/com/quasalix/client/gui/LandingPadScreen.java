/*
 * Draws the landing pad menu screen on the client entirely in code, with no texture. method_2389
 * paints a dark box over the panel, a lighter box inset by 4 pixels, three framed slot squares in
 * a row and an outline. method_2388 writes the title, three translated headings and field_29347
 * text. method_25394 runs the super render and then method_2380.
 */
package com.quasalix.client.gui;

import com.quasalix.screen.LandingPadMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class LandingPadScreen extends class_465<LandingPadMenu> {
    public LandingPadScreen(LandingPadMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        // field_2779 is the height both panel boxes in method_2389 use, and field_25270 is the y
        // at which field_29347 text is drawn in method_2388, so change them together when
        // resizing.
        this.field_2779 = 178;
        this.field_25270 = 82;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int x = field_2776;
        int y = field_2800;
        graphics.method_25294(x, y, x + field_2792, y + field_2779, 0xFF202326);
        graphics.method_25294(x + 4, y + 4, x + field_2792 - 4, y + field_2779 - 4, 0xFF30343A);
        // Slot x offsets step by 45 (34, 79, 124), and the headings in method_2388 sit above them
        // at x 32, 75 and 116, y 20. Moving a slot means moving its heading too.
        drawSlot(graphics, x + 34, y + 36);
        drawSlot(graphics, x + 79, y + 36);
        drawSlot(graphics, x + 124, y + 36);
        graphics.method_49601(x, y, field_2792, field_2779, 0xFF565D66);
    }

    private void drawSlot(class_332 graphics, int x, int y) {
        // The dark frame is one pixel larger on every side than the 16 by 16 inner square. For x =
        // 34 the frame spans 33 to 51 and the inner square 34 to 50, which leaves a 1 pixel
        // border.
        graphics.method_25294(x - 1, y - 1, x + 17, y + 17, 0xFF111316);
        graphics.method_25294(x, y, x + 16, y + 16, 0xFF424850);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // Unlike method_2389, these coordinates are passed without adding field_2776 or
        // field_2800.
        graphics.method_51439(field_22793, field_22785, field_25267, field_25268, 0xE6E6E6, false);
        graphics.method_51439(field_22793, class_2561.method_43471("label.quasalix.landing_pad.send"), 32, 20, 0xD6D6D6, false);
        graphics.method_51439(field_22793, class_2561.method_43471("label.quasalix.landing_pad.fuel"), 75, 20, 0xD6D6D6, false);
        graphics.method_51439(field_22793, class_2561.method_43471("label.quasalix.landing_pad.arrivals"), 116, 20, 0xD6D6D6, false);
        graphics.method_51439(field_22793, field_29347, field_25269, field_25270, 0xD6D6D6, false);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Called after the super render, so whatever method_2380 draws lands over everything super
        // drew.
        method_2380(graphics, mouseX, mouseY);
    }
}
