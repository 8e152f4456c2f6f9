/*
 * Writes each mod's name, id, version and author label to a file, either as a plain text block or
 * as a pretty-printed JSON array. Both methods build the whole output in memory and write it in
 * one call. An IOException is logged, not thrown, so callers get no sign that the export failed.
 */
package com.torlelor.client.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlelor.TorleLor;
import com.torlelor.client.model.ModInfo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Exports the mod list to TXT or JSON.
 */
@Environment(EnvType.CLIENT)
public class ModExporter {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void exportTxt(List<ModInfo> mods, Path path) {
        StringBuilder sb = new StringBuilder();
        sb.append("=== TorleLor Export ===\n");
        // Example: two mods give the title line, "Total Mods: 2", a blank line, and then two
        // blocks that each end in "---".
        sb.append("Total Mods: ").append(mods.size()).append("\n\n");

        for (ModInfo mod : mods) {
            sb.append("Name: ").append(mod.getName()).append("\n");
            sb.append("ID: ").append(mod.getModId()).append("\n");
            sb.append("Version: ").append(mod.getVersion()).append("\n");
            // Authors come from getAuthorsString, so only the first author plus a count is
            // exported, e.g. "A +2"; the JSON export does the same.
            sb.append("Authors: ").append(mod.getAuthorsString()).append("\n");
            sb.append("---\n");
        }

        try {
            // Files.writeString writes UTF-8, and with no options it creates the file or
            // overwrites an existing one.
            Files.writeString(path, sb.toString());
        } catch (IOException e) {
            TorleLor.LOGGER.error("Failed to export mods as TXT", e);
        }
    }

    public static void exportJson(List<ModInfo> mods, Path path) {
        JsonArray arr = new JsonArray();
        for (ModInfo mod : mods) {
            JsonObject obj = new JsonObject();
            obj.addProperty("name", mod.getName());
            obj.addProperty("id", mod.getModId());
            obj.addProperty("version", mod.getVersion());
            obj.addProperty("authors", mod.getAuthorsString());
            arr.add(obj);
        }

        try {
            Files.writeString(path, GSON.toJson(arr));
        } catch (IOException e) {
            TorleLor.LOGGER.error("Failed to export mods as JSON", e);
        }
    }
}
