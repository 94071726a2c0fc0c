// Stand-in for Minecraft 1.21.1's PressableWidget (class_4264), not the game's code.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    protected class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!super.method_25402(mouseX, mouseY, button)) {
            return false;
        }
        method_25306();
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws a flat grey box with a black border instead of the game's button textures.
        context.method_25294(this.x, this.y, this.x + this.field_22758, this.y + this.field_22759, 0xFF6F6F6F);
        context.method_49601(this.x, this.y, this.field_22758, this.field_22759, 0xFF000000);
        int textX = this.x + (this.field_22758 - new class_327().method_1727(this.field_22754.getString())) / 2;
        context.method_51439(null, this.field_22754, textX, this.y + (this.field_22759 - 8) / 2, 0xFFFFFF, false);
    }
}
