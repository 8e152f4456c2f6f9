/*
 * Holds four mod counts set through updateStats and draws only the total, as grey text such as "42
 * mods" centered within the given width.
 */
package com.torlelor.client.gui.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * 统计数据栏 Widget
 * 显示 Mod 数量统计信息
 */
@Environment(EnvType.CLIENT)
public class StatisticsBarWidget {
    /**
     * All counts start at 0, so render shows "0 mods" until updateStats is called.
     */
    private int totalMods, libraryMods, clientMods, commonMods;

    public void updateStats(int total, int libraries, int client, int common) {
        this.totalMods = total;
        this.libraryMods = libraries;
        this.clientMods = client;
        this.commonMods = common;
    }

    public void render(class_332 context, int x, int y, int width) {
        String stats = totalMods + " mods";
        // Centering example: with a width of 200 and text 40 wide, the text starts at x + 80.
        int textWidth = class_310.method_1551().field_1772.method_1727(stats);
        context.method_27535(class_310.method_1551().field_1772,
                class_2561.method_43470(stats), x + (width - textWidth) / 2, y + 2, 0xFF555555);
    }
}
