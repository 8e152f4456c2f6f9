/*
 * Scrollable list with one row per ModInfo. Each row draws an icon or an initial-letter tile, the
 * name and version, a favorite star, the author label and an environment label. setMods copies the
 * given list, calls method_25339 and then adds one ModListEntry per mod. Each entry holds a
 * Runnable that forwards its mod to the OnModSelectedCallback given at construction. Rows ask
 * IconHelper for their icon and ModConfig for favorite status every time they are drawn, so
 * changes to either show on the next draw without rebuilding the entries.
 */
package com.torlelor.client.model;

import com.torlelor.client.config.ModConfig;
import com.torlelor.client.util.IconHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4265;
import net.minecraft.class_6379;

import org.jspecify.annotations.Nullable;

/**
 * Scrollable list widget displaying mod entries in the layout:
 * Icon (24x24) | Name + Version | Author | Environment badge
 */
@Environment(EnvType.CLIENT)
public class ModListWidget extends class_4265<ModListWidget.ModListEntry> {

    /**
     * The widget keeps its own copy of the last list passed to setMods, so later changes to the
     * caller's list do not affect it.
     */
    private List<ModInfo> currentMods = new ArrayList<>();
    private final ModConfig config;
    private final OnModSelectedCallback onSelected;

    public ModListWidget(class_310 client, int width, int height, int top, int itemHeight,
                         ModConfig config, OnModSelectedCallback onSelected) {
        super(client, width, height, top, itemHeight);
        this.config = config;
        this.onSelected = onSelected;
        this.field_22744 = false;
    }

    public void setMods(List<ModInfo> mods) {
        this.currentMods = new ArrayList<>(mods);
        method_25339();
        for (ModInfo mod : currentMods) {
            // The lambda captures this iteration's mod, so clicking a row reports that row's mod.
            method_25321(new ModListEntry(mod, config, () -> onSelected.onModSelected(mod)));
        }
    }

    @Override
    public int method_65507() {
        return this.method_55442() - 6;
    }

    @Override
    public int method_25322() {
        return this.field_22758 - 8;
    }

    @Override
    public @Nullable class_364 method_25399() {
        return super.method_25336();
    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    public interface OnModSelectedCallback {
        void onModSelected(ModInfo mod);
    }

    @Environment(EnvType.CLIENT)
    public static class ModListEntry extends class_4265.class_4266<ModListEntry> {
        private final ModInfo modInfo;
        private final ModConfig config;
        private final Runnable onClick;
        /**
         * Fetched once when the class is initialised; its text renderer is then used for every
         * measurement and text draw in each entry.
         */
        private static final class_310 MC = class_310.method_1551();

        public ModListEntry(ModInfo modInfo, ModConfig config, Runnable onClick) {
            this.modInfo = modInfo;
            this.config = config;
            this.onClick = onClick;
        }

        @Override
        public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
            int x = this.method_46426();
            int y = this.method_46427();
            int w = this.method_25368();
            int h = this.method_25364();

            // Row background
            if (hovered) {
                context.method_25294(x, y, x + w, y + h, 0x18FFFFFF);
            }

            int leftPad = 6;
            int iconSize = 24;
            // Both branches below reset textStart to leave room for the 24-pixel icon plus an
            // 8-pixel gap, which is x + 6 + 24 + 8 = x + 38.
            int textStart = x + leftPad;

            // Draw icon
            class_2960 iconId = IconHelper.loadIcon(modInfo);
            if (iconId != null) {
                // The icon is centred vertically: with a row height of 36, (36 - 24) / 2 places it
                // 6 pixels below the row top.
                context.method_25290(class_10799.field_56883, iconId,
                        x + leftPad, y + (h - iconSize) / 2, 0.0F, 0.0F,
                        iconSize, iconSize, iconSize, iconSize);
                textStart = x + leftPad + iconSize + 8;
            } else {
                // Initial letter fallback
                String initial = modInfo.getName().substring(0, 1).toUpperCase();
                context.method_25294(x + leftPad, y + (h - iconSize) / 2,
                        x + leftPad + iconSize, y + (h - iconSize) / 2 + iconSize, 0x20FFFFFF);
                int iw = MC.field_1772.method_1727(initial);
                // The letter is centred in the tile using its measured width, and (h - 8) / 2
                // treats the text as 8 pixels tall.
                context.method_25303(MC.field_1772, initial,
                        x + leftPad + (iconSize - iw) / 2, y + (h - 8) / 2, 0xFFCCCCCC);
                textStart = x + leftPad + iconSize + 8;
            }

            // Right side reserved space
            int maxTextRight = x + w - 12;
            if (config.isFavorite(modInfo.getModId())) {
                maxTextRight -= 12; // space for star
            }

            // Favorite star
            if (config.isFavorite(modInfo.getModId())) {
                context.method_25303(MC.field_1772, class_124.field_1065 + "\u2605",
                        x + w - 14, y + (h - 8) / 2, 0xFFFFFFFF);
            }

            // Mod name
            String name = modInfo.getName();
            int nameWidth = MC.field_1772.method_1727(name);

            // Truncate name + version if needed
            String versionStr = " " + modInfo.getVersion();
            int versionWidth = MC.field_1772.method_1727(versionStr);
            int available = maxTextRight - textStart;

            // Truncation only runs when more than 30 pixels are available; otherwise the name is
            // drawn in full. The loop trims one character at a time until the name plus the
            // version fit, keeping at least one character, and then appends "..".
            if (nameWidth + versionWidth > available && available > 30) {
                while (MC.field_1772.method_1727(name) + versionWidth > available && name.length() > 1) {
                    name = name.substring(0, name.length() - 1);
                }
                name = name + "..";
            }

            context.method_25303(MC.field_1772, name, textStart, y + 4, 0xFFEEEEEE);
            // The version is placed right after the name, measured after any truncation.
            context.method_25303(MC.field_1772, versionStr,
                    textStart + MC.field_1772.method_1727(name), y + 4, 0xFF888888);

            // Second line: author + environment
            int secondLineY = y + 16;

            // Author (left)
            String author = modInfo.getAuthorsString();
            if (!author.isEmpty()) {
                // Unlike the name check, this one counts the width of the ".." and has no 30-pixel
                // floor; it uses the same available width as the first line.
                if (MC.field_1772.method_1727(author) > available) {
                    while (MC.field_1772.method_1727(author + "..") > available && author.length() > 1) {
                        author = author.substring(0, author.length() - 1);
                    }
                    author += "..";
                }
                context.method_25303(MC.field_1772, author, textStart, secondLineY, 0xFF999999);
            }

            // Environment badge (right)
            String envLabel = modInfo.getEnvironmentLabel();
            int envWidth = MC.field_1772.method_1727(envLabel);
            // The label is right-aligned to maxTextRight, so it moves 12 pixels left for
            // favorites.
            int envX = maxTextRight - envWidth;
            context.method_25303(MC.field_1772, envLabel, envX, secondLineY, 0xFF666666);
        }

        @Override
        public boolean method_25402(class_11909 click, boolean doubled) {
            // Every click, single or double, selects the mod and reports the event as handled.
            onClick.run();
            return true;
        }

        /**
         * The row exposes no child elements, so it handles clicks itself.
         */
        @Override
        public List<? extends class_364> method_25396() {
            return Collections.emptyList();
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return Collections.emptyList();
        }

        public ModInfo getModInfo() { return modInfo; }
    }
}
