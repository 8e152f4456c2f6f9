/*
 * Wraps a single button that cycles through sort modes, labelling itself with
 * ModSorter.getSortName for the current index. After each press it passes the new index to the
 * callback. Screens forward render and click events to it and can read the current mode.
 */
package com.torlelor.client.gui.widget;

import com.torlelor.client.util.ModSorter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * 排序按钮 Widget，点击循环切换排序模式
 */
@Environment(EnvType.CLIENT)
public class SortButtonWidget {
    private class_4185 button;
    private int currentSortMode;

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    public interface OnSortChanged {
        void onSortChanged(int sortMode);
    }

    private final OnSortChanged callback;

    /**
     * initialSortMode is only shown through getSortName before the first press; from then on,
     * presses keep the mode within 0 to 4.
     */
    public SortButtonWidget(int x, int y, int width, int height, int initialSortMode, OnSortChanged callback) {
        this.currentSortMode = initialSortMode;
        this.callback = callback;
        this.button = class_4185.method_46430(
                class_2561.method_43470(ModSorter.getSortName(currentSortMode)),
                btn -> {
                    // Modes wrap after five values: a press at 4 returns to 0, and the new label
                    // and the callback both use the wrapped value.
                    currentSortMode = (currentSortMode + 1) % 5;
                    btn.method_25355(class_2561.method_43470(ModSorter.getSortName(currentSortMode)));
                    this.callback.onSortChanged(currentSortMode);
                }
        ).method_46434(x, y, width, height).method_46431();
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        button.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean mouseClicked(class_11909 click, boolean doubled) {
        return button.method_25402(click, doubled);
    }

    public int getCurrentSortMode() { return currentSortMode; }

    public class_4185 getButton() { return button; }
}
