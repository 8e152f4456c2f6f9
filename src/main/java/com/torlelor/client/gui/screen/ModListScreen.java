/*
 * Main browser screen that lists installed mods from FabricPlatform and offers search, filter,
 * sort, favourites and export. method_25426 loads the mods, lays out a top bar with a list beside
 * a detail panel, then runs applyFilterAndSort. That method is the single path that rebuilds
 * filteredMods whenever the search text, sort mode, filter mode or a favourite changes. The list's
 * callback shows a mod in the detail panel, and clicking the panel toggles that mod's favourite.
 */
package com.torlelor.client.gui.screen;

import com.torlelor.TorleLor;
import com.torlelor.client.config.ModConfig;
import com.torlelor.client.gui.widget.FilterWidget;
import com.torlelor.client.gui.widget.ModDetailPanel;
import com.torlelor.client.gui.widget.SearchBarWidget;
import com.torlelor.client.gui.widget.SortButtonWidget;
import com.torlelor.client.model.ModInfo;
import com.torlelor.client.model.ModListWidget;
import com.torlelor.client.util.FabricPlatform;
import com.torlelor.client.util.ModSearch;
import com.torlelor.client.util.ModSorter;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ModListScreen extends class_437 {
    private static final class_2960 LOGO = TorleLor.id("icon.png");

    private final class_437 parent;
    /**
     * Loaded once per screen instance, so the restored sort and filter modes come from the file as
     * it was when the screen was built.
     */
    private final ModConfig config;
    private List<ModInfo> allMods;
    /**
     * allMods holds every loaded mod; filteredMods is the list shown and exported, and
     * applyFilterAndSort replaces it with a new list each run.
     */
    private List<ModInfo> filteredMods;

    private ModListWidget modListWidget;
    private SearchBarWidget searchBar;
    private SortButtonWidget sortButton;
    private FilterWidget filterWidget;
    private ModDetailPanel detailPanel;
    private class_4185 exportButton;
    private int currentSortMode;
    private int currentFilterMode;

    public ModListScreen(class_437 parent) {
        super(class_2561.method_43470("TorleLor"));
        this.parent = parent;
        this.config = ModConfig.load();
        this.allMods = new ArrayList<>();
        this.filteredMods = new ArrayList<>();
        this.currentSortMode = config.getLastSortMode();
        this.currentFilterMode = config.getLastFilterMode();
    }

    @Override
    protected void method_25426() {
        allMods = FabricPlatform.loadAllMods();

        int topBarY = 8;
        int btnWidth = 70;
        int spacing = 4;

        // Top bar, right to left: 70 px buttons with 4 px gaps and an 8 px margin. For a width of
        // 854, export starts at 776, filter at 702 and sort at 628.
        sortButton = new SortButtonWidget(
            this.field_22789 - btnWidth * 3 - spacing * 2 - 8, topBarY, btnWidth, 18,
            currentSortMode,
            mode -> { currentSortMode = mode; config.setLastSortMode(mode); applyFilterAndSort(); }
        );

        // Like the sort callback, this stores the mode in config without saving; method_25419
        // writes it to disk.
        filterWidget = new FilterWidget(
            this.field_22789 - btnWidth * 2 - spacing - 8, topBarY, btnWidth, 18,
            currentFilterMode,
            mode -> { currentFilterMode = mode; config.setLastFilterMode(mode); applyFilterAndSort(); }
        );

        exportButton = class_4185.method_46430(class_2561.method_43470("Export"), btn -> {
            // Passes the current filteredMods object; later filtering assigns a new list, so the
            // export screen keeps the list from this click.
            class_310.method_1551().method_1507(new ExportScreen(this, filteredMods));
        }).method_46434(this.field_22789 - btnWidth - 8, topBarY, btnWidth, 18).method_46431();

        // The search bar fills the top bar between the title and the sort button; its text is kept
        // in the config as it changes.
        int searchX = 28 + this.field_22793.method_1727("TorleLor") + 8;
        // The width is W - 230 - searchX, so the bar ends 4 px before the sort button at W - 226.
        searchBar = new SearchBarWidget(searchX, topBarY, this.field_22789 - btnWidth * 3 - spacing * 3 - 8 - searchX);
        // Restores the saved text before the change listener is attached and before modListWidget
        // exists; applyFilterAndSort reads searchBar, so it must not run until this widget is
        // built.
        searchBar.setText(config.getLastSearch());
        searchBar.getTextField().method_1863(text -> { config.setLastSearch(text); applyFilterAndSort(); });

        // The list takes 55% of the width less 24 px, and the panel takes the rest less 28. At 854
        // wide, the list is 456 and the panel is 370, starting at x 472.
        int listWidth = (this.field_22789 - 24) * 55 / 100;
        int detailWidth = this.field_22789 - listWidth - 28;
        int listTop = topBarY + 26;
        int listBottom = this.field_22790 - 28;

        modListWidget = new ModListWidget(
            class_310.method_1551(),
            listWidth,
            listBottom - listTop,
            listTop,
            32,
            config,
            this::selectMod
        );

        detailPanel = new ModDetailPanel(
            listWidth + 16, listTop,
            detailWidth, listBottom - listTop,
            config
        );

        // Only these three buttons are registered as children; the search bar, list and detail
        // panel are drawn and given input by hand below.
        this.method_37063(sortButton.getButton());
        this.method_37063(filterWidget.getButton());
        this.method_37063(exportButton);

        applyFilterAndSort();
    }

    /**
     * Runs in a fixed order: text match via ModSearch, then the mode filter, then ModSorter, then
     * a stable favourites-first pass. Filter mode 0, or any value outside 1 to 5, keeps every
     * match.
     */
    private void applyFilterAndSort() {
        List<ModInfo> result = ModSearch.filter(allMods, searchBar.getText());

        switch (currentFilterMode) {
            case 1: result.removeIf(m -> !"client".equals(m.getEnvironment())); break;
            case 2: result.removeIf(m -> !"common".equals(m.getEnvironment())); break;
            case 3: result.removeIf(m -> !"server".equals(m.getEnvironment())); break;
            case 4: result.removeIf(m -> !m.hasIcon()); break;
            case 5: result.removeIf(m -> !config.isFavorite(m.getModId())); break;
        }

        result = ModSorter.sort(result, currentSortMode);

        // Favorites first; the stable sort keeps the chosen order within each group
        result.sort((a, b) -> {
            boolean fa = config.isFavorite(a.getModId());
            boolean fb = config.isFavorite(b.getModId());
            // The reversed comparison puts true first: for a favourite a and a plain b,
            // compare(false, true) is -1, so a comes first.
            return Boolean.compare(fb, fa);
        });

        filteredMods = result;
        // The null check covers a call made before modListWidget is assigned in method_25426.
        if (modListWidget != null) modListWidget.setMods(filteredMods);
    }

    private void selectMod(ModInfo mod) {
        detailPanel.setSelectedMod(mod);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF0D1117);
        ctx.method_25294(0, 0, this.field_22789, 1, 0x30FFFFFF);

        ctx.method_25290(class_10799.field_56883, LOGO, 8, 4, 0.0F, 0.0F, 16, 16, 16, 16);
        ctx.method_25303(this.field_22793, "TorleLor", 28, 7, 0xFFEEEEEE);

        searchBar.render(ctx, mouseX, mouseY, delta);
        sortButton.render(ctx, mouseX, mouseY, delta);
        filterWidget.render(ctx, mouseX, mouseY, delta);
        exportButton.method_25394(ctx, mouseX, mouseY, delta);

        modListWidget.method_25394(ctx, mouseX, mouseY, delta);
        detailPanel.render(ctx, mouseX, mouseY, delta);

        String countText = filteredMods.size() + " / " + allMods.size();
        ctx.method_25303(this.field_22793, countText, 8, this.field_22790 - 18, 0xFF666666);

        String mcVer = "MC " + class_310.method_1551().method_1515();
        int vWidth = this.field_22793.method_1727(mcVer);
        ctx.method_25303(this.field_22793, mcVer, this.field_22789 - vWidth - 8, this.field_22790 - 18, 0xFF444444);

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    /**
     * Click order: registered buttons, then the search bar, then the detail panel's favourite
     * toggle, then the list; the first to accept the click ends the chain.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (super.method_25402(click, doubled)) return true;
        if (searchBar.mouseClicked(click, doubled)) return true;
        // A click on the detail panel toggles the favorite of the mod it shows.
        ModInfo selected = detailPanel.getSelectedMod();
        if (selected != null && detailPanel.isHovering((int) click.comp_4798(), (int) click.comp_4799())) {
            // toggleFavorite saves the file at once. Re-running the pipeline moves the mod into or
            // out of the favourites group and, with filter mode 5, out of the list.
            config.toggleFavorite(selected.getModId());
            applyFilterAndSort();
            return true;
        }
        if (modListWidget.method_25402(click, doubled)) return true;
        return false;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // The focused search bar takes keys first; the rest, Esc among them, go to the screen.
        return searchBar.keyPressed(input) || super.method_25404(input);
    }

    @Override
    public boolean method_25400(class_11905 input) {
        return searchBar.charTyped(input) || super.method_25400(input);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (modListWidget.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)) return true;
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25422() {
        return true;
    }

    @Override
    public void method_25419() {
        // Saves sort, filter and search, which were changed only in memory, before returning to
        // the parent.
        config.save();
        class_310.method_1551().method_1507(parent);
    }
}
