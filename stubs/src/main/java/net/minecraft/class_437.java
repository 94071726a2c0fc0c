// Stand-in for Minecraft 1.21.1's Screen (class_437), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys and typed characters are not passed on to the focused child here, unlike the game's
 * screens.
 */
public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    public final List<class_364> field_22786 = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        // A new text renderer is made here; the game uses the client's shared one.
        this.field_22793 = new class_327();
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22786.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        this.field_22786.add(child);
        return child;
    }

    public void method_25393() {
    }

    // Presses or focuses the child under the pointer; the others lose focus.
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        class_364 hit = null;
        for (class_364 child : this.field_22786) {
            if (hit == null && child.method_25402(mouseX, mouseY, button)) {
                hit = child;
            }
        }
        for (class_364 child : this.field_22786) {
            child.method_25365(child == hit);
        }
        return hit != null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : this.field_22786) {
            ((class_4068) child).method_25394(context, mouseX, mouseY, delta);
        }
    }
}
