/*
 * Lets the player enter a rocket's target as three integer boxes and sends it to the server as a
 * LaunchRocketPayload. The boxes start at the menu's saved target, or at the position from
 * field_22787.field_1724 when none is saved. Each tick, method_37432 copies a newly saved target
 * into them until the player types in a box or presses the use-my-position button. Either action
 * sets userChangedTarget, which nothing here clears. status holds the red error line, which a
 * successful send or that button clears.
 */
package com.quasalix.client.gui;

import com.quasalix.network.LaunchRocketPayload;
import com.quasalix.screen.RocketMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class RocketScreen extends class_465<RocketMenu> {
    private class_342 targetX;
    private class_342 targetY;
    private class_342 targetZ;
    private class_2561 status = class_2561.method_43473();
    /**
     * The last target copied into the boxes. method_37432 compares against it so setTarget only
     * rewrites the boxes when the menu's saved target actually changes.
     */
    private class_2338 displayedSavedTarget = class_2338.field_10980;
    private boolean userChangedTarget;

    public RocketScreen(RocketMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2779 = 196;
        this.field_25270 = 100;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The chosen start target is also stored in displayedSavedTarget, so the first tick does
        // not rewrite the same values.
        class_2338 initialTarget = field_2797.hasSavedTarget() ? field_2797.getSavedTarget() : field_22787.field_1724.method_24515();
        this.displayedSavedTarget = initialTarget;
        // The boxes are 40 wide and 48 apart, leaving an 8 pixel gap between them.
        this.targetX = addCoordinateBox(field_2776 + 20, field_2800 + 74, "X", initialTarget.method_10263());
        this.targetY = addCoordinateBox(field_2776 + 68, field_2800 + 74, "Y", initialTarget.method_10264());
        this.targetZ = addCoordinateBox(field_2776 + 116, field_2800 + 74, "Z", initialTarget.method_10260());

        // Marks the target as user-chosen, so a saved target arriving later will not overwrite
        // this position.
        method_37063(class_4185.method_46430(class_2561.method_43471("button.quasalix.rocket.use_my_pos"), button -> {
            setTarget(field_22787.field_1724.method_24515());
            userChangedTarget = true;
            status = class_2561.method_43473();
        }).method_46434(field_2776 + 8, field_2800 + 91, 76, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43471("button.quasalix.rocket.launch"), button -> sendLaunch())
            .method_46434(field_2776 + 92, field_2800 + 91, 76, 20).method_46431());
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // Follow the saved target until the player edits the coordinates
        if (!userChangedTarget && field_2797.hasSavedTarget()) {
            class_2338 savedTarget = field_2797.getSavedTarget();
            // equals compares coordinates, so a new but identical position object does not reset
            // the boxes.
            if (!savedTarget.equals(displayedSavedTarget)) {
                setTarget(savedTarget);
                displayedSavedTarget = savedTarget;
            }
        }
    }

    private class_342 addCoordinateBox(int x, int y, String label, int value) {
        class_342 box = new class_342(field_22793, x, y, 40, 18, class_2561.method_43470(label));
        box.method_1880(10);
        // The filter accepts "" and "-" and over-long digit strings such as "9999999999".
        // Integer.parseInt rejects all three, so sendLaunch must catch NumberFormatException.
        box.method_1890(text -> text.matches("-?\\d*"));
        box.method_1852(Integer.toString(value));
        box.method_47404(class_2561.method_43470(label));
        return method_37063(box);
    }

    private void setTarget(class_2338 pos) {
        targetX.method_1852(Integer.toString(pos.method_10263()));
        targetY.method_1852(Integer.toString(pos.method_10264()));
        targetZ.method_1852(Integer.toString(pos.method_10260()));
    }

    private void sendLaunch() {
        // All three values are parsed before anything is sent. One bad box sends nothing and shows
        // the invalid-target message instead.
        try {
            int x = Integer.parseInt(targetX.method_1882());
            int y = Integer.parseInt(targetY.method_1882());
            int z = Integer.parseInt(targetZ.method_1882());
            ClientPlayNetworking.send(new LaunchRocketPayload(new class_2338(x, y, z)));
            status = class_2561.method_43473();
        } catch (NumberFormatException exception) {
            status = class_2561.method_43471("message.quasalix.rocket.invalid_target");
        }
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int x = field_2776;
        int y = field_2800;
        graphics.method_25294(x, y, x + field_2792, y + field_2779, 0xFF202326);
        graphics.method_25294(x + 4, y + 4, x + field_2792 - 4, y + field_2779 - 4, 0xFF30343A);
        // The slots at 52 and 106 line up with the fuel and cargo labels at x 45 and 98 in
        // method_2388.
        drawSlot(graphics, x + 52, y + 36);
        drawSlot(graphics, x + 106, y + 36);
        graphics.method_49601(x, y, field_2792, field_2779, 0xFF565D66);
    }

    private void drawSlot(class_332 graphics, int x, int y) {
        graphics.method_25294(x - 1, y - 1, x + 17, y + 17, 0xFF111316);
        graphics.method_25294(x, y, x + 16, y + 16, 0xFF424850);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51439(field_22793, field_22785, field_25267, field_25268, 0xE6E6E6, false);
        graphics.method_51439(field_22793, class_2561.method_43471("label.quasalix.rocket.fuel"), 45, 20, 0xD6D6D6, false);
        graphics.method_51439(field_22793, class_2561.method_43471("label.quasalix.rocket.cargo"), 98, 20, 0xD6D6D6, false);
        graphics.method_51439(field_22793, class_2561.method_43471("label.quasalix.rocket.target"), 8, 62, 0xD6D6D6, false);
        // An empty status means there is no error, so the red line is not drawn. It stands beside
        // the target label, clear of the buttons.
        if (!status.getString().isEmpty()) {
            graphics.method_51439(field_22793, status, 52, 62, 0xFF6B6B, false);
        }
        graphics.method_51439(field_22793, field_29347, field_25269, field_25270, 0xD6D6D6, false);
    }

    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        // Short-circuit evaluation hands the character to the first box that accepts it. Any
        // accepted character counts as a user edit and stops the saved-target sync.
        if (targetX.method_25400(codePoint, modifiers) || targetY.method_25400(codePoint, modifiers) || targetZ.method_25400(codePoint, modifiers)) {
            userChangedTarget = true;
            return true;
        }
        return super.method_25400(codePoint, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Same routing as method_25400. A key any box consumes marks the target as user-edited.
        if (targetX.method_25404(keyCode, scanCode, modifiers)
                || targetY.method_25404(keyCode, scanCode, modifiers)
                || targetZ.method_25404(keyCode, scanCode, modifiers)) {
            userChangedTarget = true;
            return true;
        }
        // While a box is active, other keys (a digit over a slot would swap it) stay out of the
        // menu's handling; Escape still closes.
        if (keyCode != 256 && (targetX.method_20315() || targetY.method_20315() || targetZ.method_20315())) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Runs after the super render, so its output lies on top.
        method_2380(graphics, mouseX, mouseY);
    }
}
