/*
 * Holds the client's persisted settings: favourite mod ids, window size, last sort and filter
 * modes, and last search text. load() builds an instance from torlelor.json and keeps the default
 * for each key that is absent; save() rewrites the whole file from the current fields.
 * toggleFavorite writes at once, while the setters change memory only until save() is called,
 * which ModListScreen does when it closes.
 */
package com.torlelor.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlelor.TorleLor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings stored as torlelor.json in the loader's config directory; load() falls back to
 * defaults if the file is missing or unreadable.
 */
@Environment(EnvType.CLIENT)
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("torlelor.json");

    /**
     * Mod ids marked as favourites; because it is a set, a mod is either in it or not, and
     * duplicate ids in the file collapse on load.
     */
    private Set<String> favorites = new HashSet<>();
    private int windowWidth = 850;
    private int windowHeight = 550;
    private int lastSortMode = 0;
    private int lastFilterMode = 0;
    private String lastSearch = "";

    public Set<String> getFavorites() { return favorites; }

    public boolean isFavorite(String modId) {
        return favorites.contains(modId);
    }

    /**
     * Flips membership, so an absent id is added and a present one removed, then saves at once so
     * the change reaches disk without waiting for the screen to close.
     */
    public void toggleFavorite(String modId) {
        if (favorites.contains(modId)) {
            favorites.remove(modId);
        } else {
            favorites.add(modId);
        }
        save();
    }

    public int getWindowWidth() { return windowWidth; }
    public void setWindowWidth(int w) { this.windowWidth = w; }
    public int getWindowHeight() { return windowHeight; }
    public void setWindowHeight(int h) { this.windowHeight = h; }

    public int getLastSortMode() { return lastSortMode; }
    public void setLastSortMode(int mode) { this.lastSortMode = mode; }

    public int getLastFilterMode() { return lastFilterMode; }
    public void setLastFilterMode(int mode) { this.lastFilterMode = mode; }

    public String getLastSearch() { return lastSearch; }
    public void setLastSearch(String search) { this.lastSearch = search; }

    /**
     * Creates the config directory if needed and replaces the file contents; an IOException is
     * logged and swallowed, so callers never see a failure.
     */
    public void save() {
        try {
            JsonObject json = new JsonObject();
            json.add("favorites", GSON.toJsonTree(favorites));
            json.addProperty("windowWidth", windowWidth);
            json.addProperty("windowHeight", windowHeight);
            json.addProperty("lastSortMode", lastSortMode);
            json.addProperty("lastFilterMode", lastFilterMode);
            json.addProperty("lastSearch", lastSearch);
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(json));
        } catch (IOException e) {
            TorleLor.LOGGER.error("Failed to save TorleLor config", e);
        }
    }

    /**
     * A missing file yields defaults without logging. Any parse or type error, such as a
     * non-object root or a string where a number belongs, is caught as a whole, so values read
     * before the error are dropped and all defaults are returned. Example: {"windowWidth": 900}
     * gives width 900, height 550 and empty favourites.
     */
    public static ModConfig load() {
        if (!Files.exists(CONFIG_PATH)) {
            return new ModConfig();
        }
        try {
            ModConfig config = new ModConfig();
            String content = Files.readString(CONFIG_PATH);
            JsonObject json = JsonParser.parseString(content).getAsJsonObject();
            if (json.has("favorites")) {
                Set<String> favs = new HashSet<>();
                json.getAsJsonArray("favorites").forEach(e -> favs.add(e.getAsString()));
                config.favorites = favs;
            }
            if (json.has("windowWidth")) config.windowWidth = json.get("windowWidth").getAsInt();
            if (json.has("windowHeight")) config.windowHeight = json.get("windowHeight").getAsInt();
            if (json.has("lastSortMode")) config.lastSortMode = json.get("lastSortMode").getAsInt();
            if (json.has("lastFilterMode")) config.lastFilterMode = json.get("lastFilterMode").getAsInt();
            if (json.has("lastSearch")) config.lastSearch = json.get("lastSearch").getAsString();
            return config;
        } catch (Exception e) {
            TorleLor.LOGGER.error("Failed to load TorleLor config, using defaults", e);
            return new ModConfig();
        }
    }
}
