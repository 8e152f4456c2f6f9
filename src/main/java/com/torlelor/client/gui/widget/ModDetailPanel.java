/*
 * Draws a bordered panel with details of one selected mod, or a centered placeholder when none is
 * selected. render lays the content out top-down with a running y cursor. It draws the icon, name
 * and version, the optional author and license, the environment label and a divider. Below them
 * come a word-wrapped description and then the dependencies, dropping any line that would come too
 * close to the bottom edge. The favourite star is read from the config on every render, and text
 * widths measured through the client drive both centering and wrapping.
 */
package com.torlelor.client.gui.widget;

import com.torlelor.client.config.ModConfig;
import com.torlelor.client.model.ModInfo;
import com.torlelor.client.util.IconHelper;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * 右侧 Mod 详情面板Widget
 * 显示选中 Mod 的完整信息
 */
@Environment(EnvType.CLIENT)
public class ModDetailPanel {
    private final int x, y, width, height;
    private ModInfo selectedMod;
    private final ModConfig config;
    /**
     * The client instance is fetched once when the class loads; its field_1772 object does all
     * text measuring and drawing here.
     */
    private static final class_310 MC = class_310.method_1551();

    public ModDetailPanel(int x, int y, int width, int height, ModConfig config) {
        this.x = x; this.y = y; this.width = width; this.height = height;
        this.config = config;
    }

    public void setSelectedMod(ModInfo mod) { this.selectedMod = mod; }
    public ModInfo getSelectedMod() { return selectedMod; }

    public void render(class_332 ctx, int mouseX, int mouseY, float delta) {
        // 面板背景
        ctx.method_25294(x, y, x + width, y + height, 0x10FFFFFF);
        // 顶部边框
        ctx.method_25294(x, y, x + width, y + 1, 0x30FFFFFF);
        ctx.method_25294(x, y + height - 1, x + width, y + height, 0x30FFFFFF);
        // 左侧分隔线
        ctx.method_25294(x, y, x + 1, y + height, 0x30FFFFFF);
        // 右侧边框
        ctx.method_25294(x + width - 1, y, x + width, y + height, 0x30FFFFFF);

        // With nothing selected, only the frame and a centered placeholder are drawn; for example,
        // a width of 200 and a text width of 60 place the text at x + 70.
        if (selectedMod == null) {
            String msg = "Select a mod";
            int mw = MC.field_1772.method_1727(msg);
            ctx.method_27535(MC.field_1772,
                    class_2561.method_43470(msg).method_27692(class_124.field_1063),
                    x + (width - mw) / 2, y + height / 2 - 4, 0xFF555555);
            return;
        }

        // Content sits 10 px inside the frame on each side, so cw is the width used both for
        // wrapping and for dividers.
        int cx = x + 10, cy = y + 10;
        int cw = width - 20;

        // Mod 图标和名称
        class_2960 iconId = IconHelper.loadIcon(selectedMod);
        // A 32×32 icon pushes the name and version 38 px to the right; without an icon they start
        // at the content edge. In both cases the cursor then moves 40 px below the header.
        if (iconId != null) {
            ctx.method_25290(class_10799.field_56883, iconId, cx, cy, 0.0F, 0.0F, 32, 32, 32, 32);
            ctx.method_25303(MC.field_1772, selectedMod.getName(), cx + 38, cy + 2, 0xFFEEEEEE);
            ctx.method_25303(MC.field_1772, selectedMod.getVersion(), cx + 38, cy + 14, 0xFF999999);
        } else {
            ctx.method_25303(MC.field_1772, selectedMod.getName(), cx, cy + 2, 0xFFEEEEEE);
            ctx.method_25303(MC.field_1772, selectedMod.getVersion(), cx, cy + 14, 0xFF999999);
        }
        cy += 40;

        // 作者
        String author = selectedMod.getAuthorsString();
        // The author and license rows take 12 px only when they are non-empty, while the
        // environment label always takes a row.
        if (!author.isEmpty()) {
            ctx.method_25303(MC.field_1772, author, cx, cy, 0xFFAAAAAA);
            cy += 12;
        }

        // 环境标签
        String envLabel = selectedMod.getEnvironmentLabel();
        ctx.method_25303(MC.field_1772, envLabel, cx, cy, 0xFF777777);
        cy += 12;

        // 许可证
        if (!selectedMod.getLicense().isEmpty()) {
            ctx.method_25303(MC.field_1772, selectedMod.getLicense(), cx, cy, 0xFF777777);
            cy += 12;
        }

        // 分隔线
        cy += 4;
        ctx.method_25294(cx, cy, cx + cw, cy + 1, 0x20FFFFFF);
        cy += 6;

        // 描述
        String desc = selectedMod.getDescription();
        if (desc != null && !desc.isEmpty()) {
            List<String> lines = wrapText(desc, cw);
            for (String line : lines) {
                // Lines stop once the cursor is more than 30 px above the bottom, at which point
                // the rest of the description is dropped instead of overflowing the panel.
                if (cy > y + height - 30) break;
                ctx.method_25303(MC.field_1772, line, cx, cy, 0xFFBBBBBB);
                cy += 11;
            }
        }
        cy += 4;

        // 依赖
        if (!selectedMod.getDependencies().isEmpty() && cy < y + height - 40) {
            ctx.method_25294(cx, cy, cx + cw, cy + 1, 0x20FFFFFF);
            cy += 6;
            for (String dep : selectedMod.getDependencies()) {
                if (cy > y + height - 30) break;
                ctx.method_25303(MC.field_1772, dep, cx + 4, cy, 0xFF888888);
                cy += 11;
            }
        }

        // 收藏标记
        if (config.isFavorite(selectedMod.getModId())) {
            ctx.method_25303(MC.field_1772,
                    class_124.field_1065 + "\u2605", x + width - 16, y + 8, 0xFFFFFFFF);
        }
    }

    /**
     * Greedy wrap: words split on single spaces are added to the current line while the measured
     * width stays within maxWidth, and a word that would overflow starts a new line. Since a line
     * is only flushed when it is non-empty, a single word wider than maxWidth stays whole on its
     * own line.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder current = new StringBuilder();
        for (String word : words) {
            String test = current.isEmpty() ? word : current + " " + word;
            if (MC.field_1772.method_1727(test) > maxWidth && !current.isEmpty()) {
                lines.add(current.toString());
                current = new StringBuilder(word);
            } else {
                current = new StringBuilder(test);
            }
        }
        if (!current.isEmpty()) lines.add(current.toString());
        return lines;
    }

    /**
     * The bounds are inclusive on every side, so a point exactly at x + width or y + height still
     * counts as hovering.
     */
    public boolean isHovering(int mouseX, int mouseY) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
