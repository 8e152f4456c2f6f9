/*
 * Returns a sorted copy of a mod list for one of five integer sort modes, and getSortName gives
 * the label for each mode. The caller's list is left unchanged. A mode outside 0 to 4 falls back
 * to the load-order comparator but is labelled "Unknown".
 */
package com.torlelor.client.util;

import com.torlelor.client.model.ModInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Sorts mod lists by name, author, version, or load order.
 */
@Environment(EnvType.CLIENT)
public class ModSorter {

    public static final int SORT_NAME_ASC = 0;
    public static final int SORT_NAME_DESC = 1;
    public static final int SORT_VERSION = 2;
    public static final int SORT_AUTHOR = 3;
    public static final int SORT_RECENT = 4;

    public static List<ModInfo> sort(List<ModInfo> mods, int sortMode) {
        List<ModInfo> sorted = new ArrayList<>(mods);

        Comparator<ModInfo> comparator;
        switch (sortMode) {
            case SORT_NAME_ASC:
                // Case is ignored, so "apple" and "Banana" sort as a, b.
                comparator = Comparator.comparing(ModInfo::getName, String.CASE_INSENSITIVE_ORDER);
                break;
            case SORT_NAME_DESC:
                comparator = Comparator.comparing(ModInfo::getName, String.CASE_INSENSITIVE_ORDER).reversed();
                break;
            case SORT_VERSION:
                // Versions compare as plain strings, so "1.10" sorts before "1.9" because '1'
                // comes before '9'.
                comparator = Comparator.comparing(ModInfo::getVersion);
                break;
            case SORT_AUTHOR:
                comparator = Comparator.comparing(
                        ModInfo::getAuthorsString, String.CASE_INSENSITIVE_ORDER);
                break;
            case SORT_RECENT:
            default:
                // Sorts by each mod's position in the input list, which keeps the input order.
                // indexOf scans the list on every comparison, and a mod that appears twice takes
                // its first position.
                comparator = Comparator.comparingInt(mods::indexOf);
                break;
        }

        // List.sort is stable, so mods with equal keys keep their input order.
        sorted.sort(comparator);
        return sorted;
    }

    public static String getSortName(int sortMode) {
        switch (sortMode) {
            case SORT_NAME_ASC: return "Name A-Z";
            case SORT_NAME_DESC: return "Name Z-A";
            case SORT_VERSION: return "Version";
            case SORT_AUTHOR: return "Author";
            case SORT_RECENT: return "Recently Loaded";
            default: return "Unknown";
        }
    }
}
