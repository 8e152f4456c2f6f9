/*
 * Wraps a single button whose label cycles through six fixed filter names. Each press advances the
 * stored index, relabels the button and passes the new index to the supplied callback. Screens
 * forward render and click events to it and can read the current index or the underlying button.
 */
package com.torlelor.client.gui.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * 筛选按钮 Widget，点击循环切换筛选模式
 * 基于 ButtonWidget 实现
 */
@Environment(EnvType.CLIENT)
public class FilterWidget {
    /**
     * The order fixes which index each name maps to; the index passed to the callback and returned
     * by getCurrentFilter is a position in this array.
     */
    private static final String[] FILTER_NAMES = {"All", "Client", "Common", "Server", "With Icon", "Favorites"};
    private class_4185 button;
    private int currentFilter;

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    public interface OnFilterChanged {
        void onFilterChanged(int filter);
    }

    private final OnFilterChanged callback;

    /**
     * initialFilter must be between 0 and 5 because it indexes FILTER_NAMES directly for the first
     * label.
     */
    public FilterWidget(int x, int y, int width, int height, int initialFilter, OnFilterChanged callback) {
        this.currentFilter = initialFilter;
        this.callback = callback;
        this.button = class_4185.method_46430(
                class_2561.method_43470(FILTER_NAMES[currentFilter]),
                btn -> {
                    // Wraps past the last name: a press at 5 (Favorites) gives 0 (All), and the
                    // label and callback then use that wrapped value.
                    currentFilter = (currentFilter + 1) % FILTER_NAMES.length;
                    btn.method_25355(class_2561.method_43470(FILTER_NAMES[currentFilter]));
                    this.callback.onFilterChanged(currentFilter);
                }
        ).method_46434(x, y, width, height).method_46431();
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        button.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean mouseClicked(class_11909 click, boolean doubled) {
        return button.method_25402(click, doubled);
    }

    public int getCurrentFilter() { return currentFilter; }

    public class_4185 getButton() { return button; }
}
