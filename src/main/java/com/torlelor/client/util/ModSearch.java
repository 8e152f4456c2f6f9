/*
 * Case-insensitive substring search over each mod's name, id, description and authors. filter
 * returns a new list in input order, and a null or blank query returns a copy of all mods.
 */
package com.torlelor.client.util;

import com.torlelor.client.model.ModInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Filters mods based on search query.
 */
@Environment(EnvType.CLIENT)
public class ModSearch {

    public static List<ModInfo> filter(List<ModInfo> mods, String query) {
        if (query == null || query.trim().isEmpty()) {
            return new ArrayList<>(mods);
        }

        // The query is lowercased but not trimmed, so " foo" only matches text that contains the
        // leading space; every field is lowercased with the same Locale.ROOT.
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        List<ModInfo> results = new ArrayList<>();

        for (ModInfo mod : mods) {
            if (matches(mod, lowerQuery)) {
                results.add(mod);
            }
        }

        return results;
    }

    private static boolean matches(ModInfo mod, String query) {
        // Fields are checked in order, and the first match returns true.
        if (mod.getName().toLowerCase(Locale.ROOT).contains(query)) return true;
        if (mod.getModId().toLowerCase(Locale.ROOT).contains(query)) return true;
        if (mod.getDescription() != null && mod.getDescription().toLowerCase(Locale.ROOT).contains(query)) return true;
        for (String author : mod.getAuthors()) {
            if (author.toLowerCase(Locale.ROOT).contains(query)) return true;
        }
        return false;
    }
}
