/*
 * Checks the mod's rules one class at a time on small inputs: ModSorter and ModSearch on ModInfo
 * values built by info(), ModInfo's author and environment labels, ModConfig.load on good and
 * broken files, and IconHelper on test jars. Only the config and icon tests call start(), because
 * they need files under the game directory and, for icons, the mods found at start.
 */
package com.torlelor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlelor.GameTest;
import com.torlelor.client.config.ModConfig;
import com.torlelor.client.model.ModInfo;
import com.torlelor.client.util.FabricPlatform;
import com.torlelor.client.util.IconHelper;
import com.torlelor.client.util.ModSearch;
import com.torlelor.client.util.ModSorter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class RulesTest extends GameTest {
	private static ModInfo info(String id, String name, String version, List<String> authors, String environment, boolean library) {
		// Every mod gets the description Adds a thing, which the search test matches with A THING.
		return new ModInfo(id, name, version, "Adds a thing", authors, null, null, null, null, null, null, environment, library, false);
	}

	@Test
	void sorterKeepsInputOrderForUnknownModesAndTies() {
		ModInfo a = info("a", "B", "1.0", null, null, false), b = info("b", "a", "1.0", null, null, false), c = info("c", "C", "0.5", null, null, false);
		List<ModInfo> mods = List.of(a, b, c);
		assertEquals(mods, ModSorter.sort(mods, 99));
		assertEquals("Unknown", ModSorter.getSortName(99));
		// Version order puts c (0.5) first. a and b tie at 1.0 and keep their input order, even
		// though b's name "a" would come first by name.
		assertEquals(List.of(c, a, b), ModSorter.sort(mods, ModSorter.SORT_VERSION));
	}

	@Test
	void searchMatchesNameIdDescriptionAndAuthorsWithoutTrimming() {
		ModInfo mod = info("alpha", "Alpha Mod", "1", List.of("Zed"), null, false);
		List<ModInfo> mods = List.of(mod);
		// A null query and a blank query both return every mod.
		assertEquals(mods, ModSearch.filter(mods, null));
		assertEquals(mods, ModSearch.filter(mods, "  "));
		// Queries match case-insensitively anywhere in the name, id, description or an author, and
		// they are not trimmed. " mod" matches the space inside Alpha Mod, while " alpha" fails
		// because no field has a space before alpha.
		for (String query : List.of("ALPHA M", "lph", "A THING", "zed", " mod")) assertEquals(mods, ModSearch.filter(mods, query), query);
		assertEquals(List.of(), ModSearch.filter(mods, " alpha"));
	}

	@Test
	void configLoadFallsBackToDefaults() throws Exception {
		start();
		Path file = gameDir.resolve("config/torlelor.json");
		Files.deleteIfExists(file);
		assertEquals(0, ModConfig.load().getLastSortMode());
		Files.createDirectories(file.getParent());
		Files.writeString(file, "{\"lastSortMode\": 3, \"favorites\": [\"x\"]}");
		assertEquals(3, ModConfig.load().getLastSortMode());
		assertTrue(ModConfig.load().isFavorite("x"));
		// The second file has a valid lastSortMode but favorites of the wrong type, and it still
		// gives 0, so one bad field discards the whole file.
		for (String broken : List.of("{\"lastSortMode\": 3", "{\"lastSortMode\": 3, \"favorites\": \"x\"}", "[3]")) {
			Files.writeString(file, broken);
			assertEquals(0, ModConfig.load().getLastSortMode(), broken);
		}
	}

	@Test
	void modInfoAuthorsAndEnvironmentLabels() {
		assertEquals("", info("m", null, null, List.of(), null, false).getAuthorsString());
		assertEquals("A", info("m", null, null, List.of("A"), null, false).getAuthorsString());
		// More than one author shows the first author and a count of the rest, so three authors
		// give A +2.
		assertEquals("A +2", info("m", null, null, List.of("A", "B", "C"), null, false).getAuthorsString());
		assertEquals("Client", info("m", null, null, null, "client", false).getEnvironmentLabel());
		assertEquals("Server", info("m", null, null, null, "server", false).getEnvironmentLabel());
		assertEquals("Common", info("m", null, null, null, null, false).getEnvironmentLabel());
		// The library flag wins over the environment.
		assertEquals("Lib", info("m", null, null, null, "client", true).getEnvironmentLabel());
	}

	@Test
	void iconHelperPrefersTheRootIconAndGivesUpOnBadFiles() throws Exception {
		byte[] notAnImage = "not an image".getBytes(StandardCharsets.UTF_8);
		// iconroot has both icons, and the assets one is unreadable, so a non-null result here can
		// only come from the root icon.png.
		mod("iconroot", ",'version':'1'", Map.of("icon.png", png(), "assets/iconroot/icon.png", notAnImage));
		mod("iconassets", ",'version':'1'", Map.of("assets/iconassets/icon.png", png()));
		mod("iconnone", ",'version':'1'", Map.of());
		mod("iconbad", ",'version':'1'", Map.of("icon.png", notAnImage));
		start();
		Map<String, ModInfo> mods = FabricPlatform.loadAllMods().stream().collect(Collectors.toMap(ModInfo::getModId, Function.identity()));
		assertEquals(class_2960.method_60655("torlelor", "icon_iconroot"), IconHelper.loadIcon(mods.get("iconroot")));
		assertNotNull(IconHelper.loadIcon(mods.get("iconassets")));
		assertNull(IconHelper.loadIcon(mods.get("iconnone")));
		ModInfo bad = mods.get("iconbad");
		// A failed load returns null and sets iconFailed; the second call also gives null.
		assertNull(IconHelper.loadIcon(bad));
		assertTrue(bad.isIconFailed());
		assertNull(IconHelper.loadIcon(bad));
	}
}
