// Stand-in for Minecraft 1.21.1's TextFieldWidget (class_342), not the game's code: typing appends, backspace removes the last character.
package net.minecraft;

import java.util.function.Predicate;

public class class_342 extends class_339 {
    private static final int KEY_BACKSPACE = 259;

    private String text = "";
    private int maxLength = 32;
    private Predicate<String> predicate = text -> true;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        if (this.predicate.test(text)) {
            this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        }
    }

    public String method_1882() {
        return this.text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (this.text.length() > maxLength) {
            this.text = this.text.substring(0, maxLength);
        }
    }

    public void method_1890(Predicate<String> predicate) {
        this.predicate = predicate;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public boolean method_20315() {
        // Only focus counts here; the game also requires the field to be visible and editable.
        return method_25370();
    }

    public void method_1867(String added) {
        String fitted = added.substring(0, Math.min(added.length(), Math.max(0, this.maxLength - this.text.length())));
        String changed = this.text + fitted;
        if (this.predicate.test(changed)) {
            this.text = changed;
        }
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_20315()) {
            return false;
        }
        // Any character is appended, unlike the game, which drops characters that are not valid in
        // chat.
        method_1867(Character.toString(chr));
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_20315() || keyCode != KEY_BACKSPACE) {
            return false;
        }
        if (!this.text.isEmpty() && this.predicate.test(this.text.substring(0, this.text.length() - 1))) {
            this.text = this.text.substring(0, this.text.length() - 1);
        }
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(this.x, this.y, this.x + this.field_22758, this.y + this.field_22759, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(this.x + 1, this.y + 1, this.x + this.field_22758 - 1, this.y + this.field_22759 - 1, 0xFF000000);
        boolean showPlaceholder = this.text.isEmpty() && this.placeholder != null && !method_25370();
        context.method_51439(null, showPlaceholder ? this.placeholder : class_2561.method_43470(this.text), this.x + 4, this.y + (this.field_22759 - 8) / 2,
            showPlaceholder ? 0x707070 : 0xE0E0E0, false);
    }
}
