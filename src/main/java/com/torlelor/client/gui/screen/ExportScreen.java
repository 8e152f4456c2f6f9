/*
 * Screen reached from ModListScreen's Export button that writes the given mod list to a TXT or
 * JSON file in the game directory via ModExporter, or goes back. Each export button writes its
 * file and sets a status line, which render shows in green below the buttons. Cancel and
 * method_25419 both return to the parent screen.
 */
package com.torlelor.client.gui.screen;

import com.torlelor.client.model.ModInfo;
import com.torlelor.client.util.ModExporter;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ExportScreen extends class_437 {
    private final class_437 parent;
    private final List<ModInfo> mods;
    private class_4185 txtButton;
    private class_4185 jsonButton;
    private class_4185 cancelButton;
    /**
     * Empty until the first export click, and render skips it while empty; a later click replaces
     * it.
     */
    private String statusMessage = "";

    public ExportScreen(class_437 parent, List<ModInfo> mods) {
        super(class_2561.method_43470("Export Mods"));
        this.parent = parent;
        this.mods = mods;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int btnWidth = 140;
        // The buttons stack 140 px wide about the centre. With a height of 240, startY is 100, so
        // they sit at y 100, 126 and 156, with the title at 70 and the status line at 200.
        int startY = this.field_22790 / 2 - 20;

        txtButton = class_4185.method_46430(class_2561.method_43470("Export as TXT"), btn -> {
            // The file name is fixed, so every TXT export goes to the same path in the game
            // directory.
            ModExporter.exportTxt(mods, FabricLoader.getInstance().getGameDir().resolve("torlelor_export.txt"));
            statusMessage = "Exported to torlelor_export.txt";
        }).method_46434(centerX - btnWidth / 2, startY, btnWidth, 20).method_46431();

        jsonButton = class_4185.method_46430(class_2561.method_43470("Export as JSON"), btn -> {
            ModExporter.exportJson(mods, FabricLoader.getInstance().getGameDir().resolve("torlelor_export.json"));
            statusMessage = "Exported to torlelor_export.json";
        }).method_46434(centerX - btnWidth / 2, startY + 26, btnWidth, 20).method_46431();

        cancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> {
            class_310.method_1551().method_1507(parent);
        }).method_46434(centerX - btnWidth / 2, startY + 56, btnWidth, 20).method_46431();

        this.method_37063(txtButton);
        this.method_37063(jsonButton);
        this.method_37063(cancelButton);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF0D1117);

        // mods.size() counts the list handed in; from ModListScreen that is its filtered list at
        // the moment Export was clicked.
        String title = "Export " + mods.size() + " Mods";
        int titleWidth = this.field_22793.method_1727(title);
        ctx.method_27535(this.field_22793, class_2561.method_43470(title).method_27692(class_124.field_1067),
                (this.field_22789 - titleWidth) / 2, this.field_22790 / 2 - 50, 0xFFEEEEEE);

        txtButton.method_25394(ctx, mouseX, mouseY, delta);
        jsonButton.method_25394(ctx, mouseX, mouseY, delta);
        cancelButton.method_25394(ctx, mouseX, mouseY, delta);

        if (!statusMessage.isEmpty()) {
            int msgWidth = this.field_22793.method_1727(statusMessage);
            ctx.method_27535(this.field_22793, class_2561.method_43470(statusMessage).method_27692(class_124.field_1060),
                    (this.field_22789 - msgWidth) / 2, this.field_22790 / 2 + 80, 0xFF55FF55);
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        return super.method_25404(input);
    }

    /**
     * Same target as the Cancel button, so Esc and Cancel behave alike.
     */
    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }
}
