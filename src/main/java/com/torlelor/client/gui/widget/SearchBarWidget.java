/*
 * Wraps an 18 px tall text field with light text and a grey "Search..." placeholder, and forwards
 * mouse and keyboard events to it. Key and character input pass through only while the field is
 * focused. That lets the owning screen offer input here first and handle it itself when these
 * methods return false.
 */
package com.torlelor.client.gui.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;

/**
 * 搜索框 Widget，封装了 TextFieldWidget
 * 支持焦点管理和键盘输入转发
 */
@Environment(EnvType.CLIENT)
public class SearchBarWidget {
    private final class_342 textField;

    public SearchBarWidget(int x, int y, int width) {
        this.textField = new class_342(
                class_310.method_1551().field_1772,
                x, y, width, 18, class_2561.method_43473()
        );
        textField.method_1858(true);
        textField.method_1868(0xFFEEEEEE);
        textField.method_47404(class_2561.method_43470("Search...").method_27694(s -> s.method_36139(0xFF666666)));
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        textField.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean mouseClicked(class_11909 click, boolean doubled) {
        // Focus is read before the click is passed on. A click that arrives while the field was
        // focused is reported as consumed even when the field itself returns false, so the screen
        // does not act on it.
        boolean wasFocused = textField.method_25370();
        boolean result = textField.method_25402(click, doubled);
        return wasFocused || result;
    }

    public boolean keyPressed(class_11908 input) {
        // An unfocused field never receives keys and always reports false, so the screen's own
        // shortcuts still work.
        if (!textField.method_25370()) return false;
        return textField.method_25404(input);
    }

    public boolean charTyped(class_11905 input) {
        if (!textField.method_25370()) return false;
        return textField.method_25400(input);
    }

    public void setFocused(boolean focused) {
        textField.method_25365(focused);
    }

    public boolean isFocused() { return textField.method_25370(); }

    public String getText() { return textField.method_1882(); }

    public void setText(String text) {
        // Null is stored as an empty string.
        textField.method_1852(text != null ? text : "");
    }

    public class_342 getTextField() { return textField; }
}
