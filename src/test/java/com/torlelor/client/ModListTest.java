/*
 * Drives the mod list screen end to end: before all tests it writes test jars into mods/, and
 * before each test it deletes the saved settings and starts the game on the title screen. Each
 * test opens the list with the TorleLor button, acts through clicks, keys and typed text, then
 * checks private fields read with field() and the files the screen writes. Closing the list saves
 * to config/torlelor.json, so that file carries sort, filter and favorites from one open to the
 * next within a test.
 */
package com.torlelor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlelor.GameTest;
import com.torlelor.client.gui.screen.ModListScreen;
import com.torlelor.client.gui.widget.ModDetailPanel;
import com.torlelor.client.gui.widget.SearchBarWidget;
import com.torlelor.client.model.ModInfo;
import com.torlelor.client.model.ModListWidget;
import com.torlelor.client.util.FabricPlatform;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModListTest extends GameTest {
	private static Path config;

	@BeforeAll
	static void mods() throws IOException {
		// The three mods differ on purpose. alpha is client-only, with a root icon, a depends on
		// beta and a suggests on gamma. beta has no environment, an author given as an object and
		// its icon under assets/beta. gamma is server-only with no icon. Versions 2.0, 1.0 and 3.0
		// and authors Zed, Amy and Mia give the sort tests distinct keys.
		mod("alpha", ",'version':'2.0','name':'Alpha','environment':'client','authors':['Zed'],'description':'First test mod',"
				+ "'depends':{'beta':'*'},'suggests':{'gamma':'*'}", Map.of("icon.png", png()));
		mod("beta", ",'version':'1.0','name':'Beta','authors':[{'name':'Amy'}]", Map.of("assets/beta/icon.png", png()));
		mod("gamma", ",'version':'3.0','environment':'server','authors':['Mia']", Map.of());
		// These jars load like any other, yet listShowsInstalledModsWithoutBuiltIns expects none
		// of them on screen or in allMods.
		for (String hidden : List.of("fabric-api", "fabric-rendering-v1", "minecraftx")) mod(hidden, ",'version':'1'", Map.of());
		config = gameDir.resolve("config/torlelor.json");
	}

	@BeforeEach
	void titleScreenWithoutSettings() throws Exception {
		// Closing the list saves settings to this file, so without this delete one test's sort,
		// filter or favorites would carry into the next test.
		Files.deleteIfExists(config);
		start();
	}

	private static ModListScreen open() {
		click("TorleLor");
		return (ModListScreen) screen();
	}

	private static List<String> shown() throws ReflectiveOperationException {
		ModListWidget list = field(screen(), "modListWidget");
		return list.method_25396().stream().map(e -> e.getModInfo().getModId()).toList();
	}

	private static void clickRow(int index) throws ReflectiveOperationException {
		// Draws one frame with the mouse at -1,-1, off every widget, before the row's position is
		// read; the click then lands 2 pixels inside the row's top-left corner.
		client().render(-1, -1);
		ModListWidget list = field(screen(), "modListWidget");
		ModListWidget.ModListEntry row = list.method_25396().get(index);
		click(row.method_46426() + 2, row.method_46427() + 2);
	}

	@Test
	void listShowsInstalledModsWithoutBuiltIns() throws Exception {
		open();
		assertEquals(List.of("alpha", "beta", "gamma", "torlelor"), shown());
		// Both lists hold four, so the left-out mods are already gone from allMods, not just
		// filtered out of view.
		List<ModInfo> filtered = field(screen(), "filteredMods"), all = field(screen(), "allMods");
		assertEquals(4, filtered.size());
		assertEquals(4, all.size());
	}

	@Test
	void rowClickFillsDetailPanelWithDependencies() throws Exception {
		// suggests in fabric.mod.json ends up in getOptionalDependencies, and depends ends up in
		// getDependencies.
		ModInfo alpha = FabricPlatform.loadAllMods().stream().filter(m -> m.getModId().equals("alpha")).findFirst().orElseThrow();
		assertEquals(List.of("beta"), alpha.getDependencies());
		assertEquals(List.of("gamma"), alpha.getOptionalDependencies());
		open();
		// Row 0 is alpha under the default Name A-Z order.
		clickRow(0);
		ModDetailPanel panel = field(screen(), "detailPanel");
		assertEquals("alpha", panel.getSelectedMod().getModId());
		assertEquals(List.of("beta"), panel.getSelectedMod().getDependencies());
		client().render(-1, -1);
	}

	/** Clicks the button on through each step's label, checking the list after each click. */
	private static void cycle(String label, String[]... steps) throws ReflectiveOperationException {
		for (String[] step : steps) {
			click(label);
			// After each click the button's label must have become step[0]. button() throws
			// AssertionError if no button has that label, and the joined ids must then equal
			// step[1].
			label = step[0];
			button(label);
			assertEquals(step[1], String.join(",", shown()));
		}
	}

	@Test
	void sortButtonCyclesAndReorders() throws Exception {
		open();
		// Version puts torlelor between beta's 1.0 and alpha's 2.0. Recently Loaded is the
		// loader's order: the class-path mod first, then jars by file name.
		cycle("Name A-Z", new String[] {"Name Z-A", "torlelor,gamma,beta,alpha"}, new String[] {"Version", "beta,torlelor,alpha,gamma"},
				new String[] {"Author", "beta,gamma,torlelor,alpha"}, new String[] {"Recently Loaded", "torlelor,alpha,beta,gamma"},
				new String[] {"Name A-Z", "alpha,beta,gamma,torlelor"});
	}

	@Test
	void filterButtonCyclesAndNarrows() throws Exception {
		open();
		// With Icon takes alpha's root icon and beta's assets icon but not gamma. Favorites is
		// empty because the settings were deleted.
		cycle("All", new String[] {"Client", "alpha,torlelor"}, new String[] {"Common", "beta"}, new String[] {"Server", "gamma"},
				new String[] {"With Icon", "alpha,beta,torlelor"}, new String[] {"Favorites", ""}, new String[] {"All", "alpha,beta,gamma,torlelor"});
	}

	@Test
	void exportWritesTxtAndJsonAndGoesBack() throws Exception {
		ModListScreen list = open();
		click("Export");
		click("Export as TXT");
		assertTrue(Files.readString(gameDir.resolve("torlelor_export.txt")).contains("Total Mods: 4\n\nName: Alpha\nID: alpha\nVersion: 2.0\nAuthors: Zed\n"));
		assertEquals("Exported to torlelor_export.txt", field(screen(), "statusMessage"));
		click("Export as JSON");
		assertEquals(4, JsonParser.parseString(Files.readString(gameDir.resolve("torlelor_export.json"))).getAsJsonArray().size());
		assertEquals("Exported to torlelor_export.json", field(screen(), "statusMessage"));
		client().render(-1, -1);
		// assertSame: Cancel and ESC each return to the very list screen that opened the export
		// screen, not a new one.
		click("Cancel");
		assertSame(list, screen());
		click("Export");
		press(ESC);
		assertSame(list, screen());
	}

	@Test
	void closingSavesSortAndFilterForTheNextList() throws Exception {
		open();
		click("Name A-Z");
		click("All");
		press(ESC);
		JsonObject saved = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
		// One click each moves sort and filter from index 0 to 1 (Name Z-A, Client), and the file
		// stores those indexes.
		assertEquals(1, saved.get("lastSortMode").getAsInt());
		assertEquals(1, saved.get("lastFilterMode").getAsInt());
		open();
		button("Name Z-A");
		button("Client");
		assertEquals(List.of("torlelor", "alpha"), shown());
	}

	@Test
	void searchNarrowsWidensAndIsKept() throws Exception {
		open();
		SearchBarWidget bar = field(screen(), "searchBar");
		click(bar.getTextField());
		// Matching ignores case, so ALP finds alpha.
		type("ALP");
		assertEquals(List.of("alpha"), shown());
		// Three backspaces empty the field, and all four mods return.
		for (int i = 0; i < 3; i++) press(BACKSPACE);
		assertEquals(4, shown().size());
		type("zzz");
		assertEquals(List.of(), shown());
		client().render(-1, -1);
		// The text zzz survives closing and reopening, and its empty result comes back with it.
		press(ESC);
		open();
		assertEquals("zzz", ((SearchBarWidget) field(screen(), "searchBar")).getText());
		assertEquals(List.of(), shown());
	}

	@Test
	void detailPanelClickTogglesFavorite() throws Exception {
		open();
		clickRow(2);
		// The test relies on (600, 200) falling on the detail panel's favorite toggle for the
		// selected mod, here gamma, which is row 2 in A-Z order.
		click(600, 200);
		assertEquals(List.of("gamma", "alpha", "beta", "torlelor"), shown());
		assertTrue(Files.readString(config).contains("\"gamma\""));
		// Five clicks move the filter from All through Client, Common, Server and With Icon to
		// Favorites.
		for (String label : List.of("All", "Client", "Common", "Server", "With Icon")) click(label);
		assertEquals(List.of("gamma"), shown());
		client().render(-1, -1);
		// Clicking the same point again removes gamma from favorites, so the Favorites filter
		// shows nothing and the file no longer names it.
		click(600, 200);
		assertEquals(List.of(), shown());
		assertFalse(Files.readString(config).contains("\"gamma\""));
	}
}
