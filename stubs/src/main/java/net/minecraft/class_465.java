// Stand-in for Minecraft 1.21.1's HandledScreen (class_465), not the game's code.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected final class_2561 field_29347;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25269 = 8;
    protected int field_25270;
    // The slot under the pointer at the last render.
    private class_1735 hoveredSlot;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43470("Inventory");
        this.field_25270 = this.field_2779 - 94;
    }

    public T getScreenHandler() {
        return this.field_2797;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0x404040, false);
        context.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, 0x404040, false);
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
    }

    protected void method_37432() {
    }

    @Override
    public void method_25393() {
        method_37432();
    }

    // A number key swaps the hovered slot with that hotbar slot on the server's menu; every key is taken.
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Keys 1 to 9 are matched by key code, not through the player's hotbar key bindings as in
        // the game, and no key closes the screen.
        if (this.hoveredSlot != null && keyCode >= 49 && keyCode <= 57) {
            class_3222 player = this.field_22787.serverPlayer;
            player.field_7512.method_7593(this.hoveredSlot.field_7874, keyCode - 49, class_1713.SWAP, player);
        }
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.hoveredSlot = null;
        for (class_1735 slot : this.field_2797.field_7761) {
            int slotX = this.field_2776 + slot.field_7873;
            int slotY = this.field_2800 + slot.field_7872;
            // A 16-pixel square here; the game's hover check reaches one pixel further on each
            // side.
            if (mouseX >= slotX && mouseY >= slotY && mouseX < slotX + 16 && mouseY < slotY + 16) {
                this.hoveredSlot = slot;
            }
        }
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        context.translate(this.field_2776, this.field_2800);
        method_2388(context, mouseX, mouseY);
        context.translate(-this.field_2776, -this.field_2800);
    }
}
