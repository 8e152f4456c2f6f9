/*
 * Turns the mods loaded by the Fabric Loader into ModInfo objects for the list. loadAllMods walks
 * every container, drops ids that isBuiltinMod matches, and converts the rest with fromContainer.
 * fromContainer gathers names, contacts, licences and dependencies, sets the environment string,
 * and checks for an icon file at the same two paths that IconHelper later reads. getFabricVersion
 * reports the loader's own version.
 */
package com.torlelor.client.util;

import com.torlelor.client.model.ModInfo;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ContactInformation;
import net.fabricmc.loader.api.metadata.ModDependency;
import net.fabricmc.loader.api.metadata.ModEnvironment;
import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * Loads Fabric mod metadata from the Fabric Loader.
 */
@Environment(EnvType.CLIENT)
public class FabricPlatform {

    /**
     * Ids on this list are treated as built in; isBuiltinMod also drops any id that begins with
     * "fabric-" or "minecraft".
     */
    private static final String[] BUILTIN_IDS = {"fabricloader", "java", "minecraft", "fabric-api"};

    public static List<ModInfo> loadAllMods() {
        List<ModInfo> mods = new ArrayList<>();

        for (ModContainer container : FabricLoader.getInstance().getAllMods()) {
            // Each container has its own try, so an exception from one mod's metadata only leaves
            // that mod out of the result.
            try {
                ModMetadata meta = container.getMetadata();
                String modId = meta.getId();

                if (isBuiltinMod(modId)) continue;

                ModInfo info = fromContainer(container, meta);
                if (info != null) mods.add(info);
            } catch (Exception ignored) {}
        }

        return mods;
    }

    private static boolean isBuiltinMod(String modId) {
        for (String id : BUILTIN_IDS) {
            if (modId.equals(id)) return true;
        }
        // Example: "fabric-api-base" and "minecraft-extra" are skipped by prefix, while
        // "fabricloader" is matched only by the exact list because it has no hyphen.
        if (modId.startsWith("fabric-")) return true;
        if (modId.startsWith("minecraft")) return true;
        return false;
    }

    private static ModInfo fromContainer(ModContainer container, ModMetadata meta) {
        String modId = meta.getId();
        String name = meta.getName() != null ? meta.getName() : modId;
        String version = meta.getVersion().getFriendlyString();
        String description = meta.getDescription() != null ? meta.getDescription() : "";

        List<String> authors = new ArrayList<>();
        // Authors with a null or empty name are left out, so getAuthorsString never counts them.
        meta.getAuthors().forEach(person -> {
            if (person.getName() != null && !person.getName().isEmpty()) {
                authors.add(person.getName());
            }
        });

        String homepage = "";
        String sourceUrl = "";
        String issuesUrl = "";
        ContactInformation contact = meta.getContact();
        if (contact != null) {
            // Only the homepage, sources and issues contact keys are read; a missing key becomes
            // an empty string.
            homepage = contact.get("homepage").orElse("");
            sourceUrl = contact.get("sources").orElse("");
            issuesUrl = contact.get("issues").orElse("");
        }

        String licenseStr = "";
        if (meta.getLicense() != null && !meta.getLicense().isEmpty()) {
            // Several licences are joined into one string, e.g. [MIT, Apache-2.0] gives "MIT,
            // Apache-2.0".
            licenseStr = String.join(", ", meta.getLicense());
        }

        List<String> dependencies = new ArrayList<>();
        List<String> optionalDeps = new ArrayList<>();
        if (meta.getDependencies() != null) {
            for (ModDependency dep : meta.getDependencies()) {
                // DEPENDS goes to the dependencies, RECOMMENDS and SUGGESTS to the optional ones,
                // matched by their toString name; CONFLICTS and BREAKS are dropped.
                String kind = dep.getKind().toString();
                if ("DEPENDS".equals(kind)) {
                    dependencies.add(dep.getModId());
                } else if ("RECOMMENDS".equals(kind) || "SUGGESTS".equals(kind)) {
                    optionalDeps.add(dep.getModId());
                }
            }
        }

        ModEnvironment env = meta.getEnvironment();
        // Any environment other than CLIENT or SERVER, such as a mod for both sides, maps to
        // "common".
        String environment = env == ModEnvironment.CLIENT ? "client"
                : env == ModEnvironment.SERVER ? "server" : "common";

        // This only checks that a path exists; IconHelper reads and decodes the image later.
        boolean hasIcon = container.findPath("icon.png").isPresent() ||
                container.findPath("assets/" + modId + "/icon.png").isPresent();

        // The library flag is always false here, so rows built from this method never show the
        // "Lib" label.
        return new ModInfo(modId, name, version, description, authors,
                licenseStr, homepage, sourceUrl, issuesUrl,
                dependencies, optionalDeps, environment, false, hasIcon);
    }

    public static String getFabricVersion() {
        // Returns "unknown" when the loader reports no fabricloader container.
        return FabricLoader.getInstance()
                .getModContainer("fabricloader")
                .map(c -> c.getMetadata().getVersion().getFriendlyString())
                .orElse("unknown");
    }
}
