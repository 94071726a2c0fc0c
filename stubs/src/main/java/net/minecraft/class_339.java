// Stand-in for Minecraft 1.21.1's ClickableWidget (class_339), not the game's code.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    protected final int x;
    protected final int y;
    protected int field_22758;
    protected int field_22759;
    protected class_2561 field_22754;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.field_22754 = message;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public class_2561 method_25369() {
        return this.field_22754;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only a hit test: the game's widget also checks that it is active and visible and that
        // the button is valid.
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.field_22758 && mouseY < this.y + this.field_22759;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return this.focused;
    }
}
