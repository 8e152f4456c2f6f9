/*
 * Holds one mod's display data. The constructor swaps null text for fallbacks: the name falls back
 * to the id, version and environment to "unknown", and the rest to empty strings. It also swaps
 * null lists for empty ones, so every text and list getter except getModId and getName returns a
 * non-null value. Icon state is the only part that changes after construction: setIcon stores a
 * texture and identifier and marks the icon loaded, and setIconFailed records a failed attempt.
 * IconHelper reads these flags to decide whether to load again. getAuthorsString and
 * getEnvironmentLabel build short labels for list rows and exports.
 */
package com.torlelor.client.model;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1043;
import net.minecraft.class_2960;

/**
 * Holds display information about a single mod.
 */
@Environment(EnvType.CLIENT)
public class ModInfo {
    private final String modId;
    private final String name;
    private final String version;
    private final String description;
    private final List<String> authors;
    private final String license;
    private final String homepage;
    private final String sourceUrl;
    private final String issuesUrl;
    private final List<String> dependencies;
    private final List<String> optionalDependencies;
    private final String environment;
    private final boolean isLibrary;
    private final boolean hasIcon;
    private class_1043 iconTexture;
    private class_2960 iconIdentifier;
    /**
     * True once setIcon has run, even if it was given a null identifier; IconHelper then returns
     * the stored identifier without reading files again.
     */
    private boolean iconLoaded;
    /**
     * setIcon does not clear this flag, so both flags can be true at once; IconHelper checks
     * iconLoaded first.
     */
    private boolean iconFailed;

    public ModInfo(String modId, String name, String version, String description,
                   List<String> authors, String license, String homepage,
                   String sourceUrl, String issuesUrl,
                   List<String> dependencies, List<String> optionalDependencies,
                   String environment, boolean isLibrary, boolean hasIcon) {
        this.modId = modId;
        this.name = name != null ? name : modId;
        this.version = version != null ? version : "unknown";
        this.description = description != null ? description : "";
        // Collections.unmodifiableList wraps the caller's list as a read-only view, so later
        // changes to that list still show through getAuthors; the same holds for both dependency
        // lists.
        this.authors = authors != null ? Collections.unmodifiableList(authors) : Collections.emptyList();
        this.license = license != null ? license : "";
        this.homepage = homepage != null ? homepage : "";
        this.sourceUrl = sourceUrl != null ? sourceUrl : "";
        this.issuesUrl = issuesUrl != null ? issuesUrl : "";
        this.dependencies = dependencies != null ? Collections.unmodifiableList(dependencies) : Collections.emptyList();
        this.optionalDependencies = optionalDependencies != null ? Collections.unmodifiableList(optionalDependencies) : Collections.emptyList();
        this.environment = environment != null ? environment : "unknown";
        this.isLibrary = isLibrary;
        this.hasIcon = hasIcon;
    }

    public String getModId() { return modId; }
    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getDescription() { return description; }
    public List<String> getAuthors() { return authors; }
    public String getLicense() { return license; }
    public String getHomepage() { return homepage; }
    public String getSourceUrl() { return sourceUrl; }
    public String getIssuesUrl() { return issuesUrl; }
    public List<String> getDependencies() { return dependencies; }
    public List<String> getOptionalDependencies() { return optionalDependencies; }
    public String getEnvironment() { return environment; }
    public boolean isLibrary() { return isLibrary; }
    public boolean hasIcon() { return hasIcon; }

    public void setIcon(class_1043 texture, class_2960 identifier) {
        this.iconTexture = texture;
        this.iconIdentifier = identifier;
        this.iconLoaded = true;
    }

    public Optional<class_2960> getIconIdentifier() { return Optional.ofNullable(iconIdentifier); }
    public boolean isIconLoaded() { return iconLoaded; }
    public boolean isIconFailed() { return iconFailed; }

    public void setIconFailed(boolean failed) { this.iconFailed = failed; }

    /**
     * Example: authors [A, B, C] give "A +2", a single author gives just that name, and no authors
     * give an empty string.
     */
    public String getAuthorsString() {
        if (authors.isEmpty()) return "";
        if (authors.size() == 1) return authors.get(0);
        return authors.get(0) + " +" + (authors.size() - 1);
    }

    /**
     * The library flag wins over the environment. Any environment text other than "client" or
     * "server", including the "unknown" fallback, shows as "Common".
     */
    public String getEnvironmentLabel() {
        if (isLibrary) return "Lib";
        switch (environment) {
            case "client": return "Client";
            case "server": return "Server";
            default: return "Common";
        }
    }
}
