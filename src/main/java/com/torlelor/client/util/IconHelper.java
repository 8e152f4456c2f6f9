/*
 * Loads a mod's icon image into a registered texture on first request and remembers the outcome.
 * State lives in two places: the loaded and failed flags on the ModInfo, checked first, and a
 * static map from mod id to identifier. The map lets a new ModInfo with the same id reuse an
 * earlier texture. Every failure path marks the ModInfo failed and returns null, so the caller
 * draws its fallback and the load is not retried for that object unless the flag is cleared.
 */
package com.torlelor.client.util;

import com.torlelor.TorleLor;
import com.torlelor.client.model.ModInfo;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Loads and caches mod icon textures.
 */
@Environment(EnvType.CLIENT)
public class IconHelper {
    /**
     * Keyed by mod id and filled only by successful loads; clearCache empties it but leaves the
     * flags on existing ModInfo objects as they are.
     */
    private static final Map<String, class_2960> ICON_CACHE = new HashMap<>();

    public static class_2960 loadIcon(ModInfo mod) {
        if (mod.isIconLoaded()) {
            return mod.getIconIdentifier().orElse(null);
        }
        if (mod.isIconFailed()) return null;

        String modId = mod.getModId();
        // A cache hit does not set the ModInfo's flags, so later calls for that object repeat this
        // map lookup.
        if (ICON_CACHE.containsKey(modId)) {
            return ICON_CACHE.get(modId);
        }

        if (!mod.hasIcon()) {
            mod.setIconFailed(true);
            return null;
        }

        try {
            ModContainer container = FabricLoader.getInstance()
                    .getModContainer(modId)
                    .orElse(null);

            if (container == null) { mod.setIconFailed(true); return null; }

            Path iconPath = container.findPath("icon.png").orElse(null);
            // The root icon.png is tried first; the assets path is used only when that file is
            // missing.
            if (iconPath == null || !Files.exists(iconPath)) {
                iconPath = container.findPath("assets/" + modId + "/icon.png").orElse(null);
            }
            if (iconPath == null || !Files.exists(iconPath)) {
                mod.setIconFailed(true);
                return null;
            }

            byte[] imageBytes = Files.readAllBytes(iconPath);
            // An empty file counts as a failure before any decoding is tried.
            if (imageBytes.length == 0) { mod.setIconFailed(true); return null; }

            class_1011 image = class_1011.method_4309(new ByteArrayInputStream(imageBytes));
            // The texture name and the registered identifier are both built from the mod id, so
            // each mod gets one slot.
            String texId = "torlelor/icon_" + modId;
            class_1043 texture = new class_1043(() -> texId, image);
            class_2960 identifier = TorleLor.id("icon_" + modId);
            class_310.method_1551().method_1531().method_4616(identifier, texture);

            mod.setIcon(texture, identifier);
            ICON_CACHE.put(modId, identifier);
            return identifier;
        } catch (Exception e) {
            // Any exception from reading, decoding or registering ends up here; only its message
            // is logged.
            TorleLor.LOGGER.warn("Failed to load icon for {}: {}", modId, e.getMessage());
            mod.setIconFailed(true);
            return null;
        }
    }

    public static void clearCache() {
        ICON_CACHE.clear();
    }
}
