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
		mod("alpha", ",'version':'2.0','name':'Alpha','environment':'client','authors':['Zed'],'description':'First test mod',"
				+ "'depends':{'beta':'*'},'suggests':{'gamma':'*'}", Map.of("icon.png", png()));
		mod("beta", ",'version':'1.0','name':'Beta','authors':[{'name':'Amy'}]", Map.of("assets/beta/icon.png", png()));
		mod("gamma", ",'version':'3.0','environment':'server','authors':['Mia']", Map.of());
		for (String hidden : List.of("fabric-api", "fabric-rendering-v1", "minecraftx")) mod(hidden, ",'version':'1'", Map.of());
		config = gameDir.resolve("config/torlelor.json");
	}

	@BeforeEach
	void titleScreenWithoutSettings() throws Exception {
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
		client().render(-1, -1);
		ModListWidget list = field(screen(), "modListWidget");
		ModListWidget.ModListEntry row = list.method_25396().get(index);
		click(row.method_46426() + 2, row.method_46427() + 2);
	}

	@Test
	void searchNarrowsWidensAndIsKept() throws Exception {
		open();
		SearchBarWidget bar = field(screen(), "searchBar");
		click(bar.getTextField());
		type("ALP");
		assertEquals(List.of("alpha"), shown());
		for (int i = 0; i < 3; i++) press(BACKSPACE);
		assertEquals(4, shown().size());
		type("zzz");
		assertEquals(List.of(), shown());
		client().render(-1, -1);
		press(ESC);
		open();
		assertEquals("zzz", ((SearchBarWidget) field(screen(), "searchBar")).getText());
		assertEquals(List.of(), shown());
	}

	@Test
	void detailPanelClickTogglesFavorite() throws Exception {
		open();
		clickRow(2);
		click(600, 200);
		assertEquals(List.of("gamma", "alpha", "beta", "torlelor"), shown());
		assertTrue(Files.readString(config).contains("\"gamma\""));
		for (String label : List.of("All", "Client", "Common", "Server", "With Icon")) click(label);
		assertEquals(List.of("gamma"), shown());
		client().render(-1, -1);
		click(600, 200);
		assertEquals(List.of(), shown());
		assertFalse(Files.readString(config).contains("\"gamma\""));
	}
}
