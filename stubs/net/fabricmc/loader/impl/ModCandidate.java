// Stand-in for Fabric Loader's mod container: one mod read from its fabric.mod.json.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ContactInformation;
import net.fabricmc.loader.api.metadata.ModDependency;
import net.fabricmc.loader.api.metadata.ModEnvironment;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.Person;

/**
 * One object serves as both the container and its metadata, so getMetadata returns this; Fabric
 * Loader keeps the metadata as a separate object.
 */
public class ModCandidate implements ModContainer, ModMetadata {
	private record Dep(Kind getKind, String getModId) implements ModDependency {}

	private final String id, name, version, description;
	private final List<Person> authors = new ArrayList<>();
	private final Map<String, String> contact = new HashMap<>();
	private final List<String> license = new ArrayList<>();
	private final List<ModDependency> dependencies = new ArrayList<>();
	private final ModEnvironment environment;
	/** Root of the mod's folder or jar; null for the built-in mods. */
	private final Path root;
	final List<String> mixins = new ArrayList<>();
	final Map<String, List<String>> entrypoints = new HashMap<>();

	ModCandidate(String id, String version) {
		this.id = id;
		this.name = id;
		this.version = version;
		this.description = "";
		this.environment = ModEnvironment.UNIVERSAL;
		this.root = null;
	}

	ModCandidate(JsonObject json, Path root) {
		this.root = root;
		id = json.get("id").getAsString();
		version = json.get("version").getAsString();
		name = json.has("name") ? json.get("name").getAsString() : id;
		description = json.has("description") ? json.get("description").getAsString() : "";
		if (json.has("authors")) {
			for (JsonElement a : json.getAsJsonArray("authors")) {
				String n = a.isJsonObject() ? a.getAsJsonObject().get("name").getAsString() : a.getAsString();
				authors.add(() -> n);
			}
		}
		if (json.has("contact")) {
			json.getAsJsonObject("contact").entrySet().forEach(e -> contact.put(e.getKey(), e.getValue().getAsString()));
		}
		if (json.has("license")) {
			JsonElement l = json.get("license");
			if (l.isJsonArray()) l.getAsJsonArray().forEach(e -> license.add(e.getAsString()));
			else license.add(l.getAsString());
		}
		for (ModDependency.Kind kind : ModDependency.Kind.values()) {
			String key = kind.name().toLowerCase(Locale.ROOT);
			if (json.has(key)) {
				// Only the mod ids under each dependency key are kept; the version requirements
				// given as their values are dropped, unlike Fabric Loader, which reads them.
				json.getAsJsonObject(key).keySet().forEach(dep -> dependencies.add(new Dep(kind, dep)));
			}
		}
		String env = json.has("environment") ? json.get("environment").getAsString() : "*";
		// Any environment value other than client or server gives UNIVERSAL here, where Fabric
		// Loader rejects an unknown value.
		environment = env.equals("client") ? ModEnvironment.CLIENT : env.equals("server") ? ModEnvironment.SERVER : ModEnvironment.UNIVERSAL;
		if (json.has("mixins")) {
			for (JsonElement m : json.getAsJsonArray("mixins")) {
				mixins.add(m.isJsonObject() ? m.getAsJsonObject().get("config").getAsString() : m.getAsString());
			}
		}
		if (json.has("entrypoints")) {
			json.getAsJsonObject("entrypoints").entrySet().forEach(e -> {
				List<String> classes = new ArrayList<>();
				for (JsonElement c : e.getValue().getAsJsonArray()) {
					classes.add(c.isJsonObject() ? c.getAsJsonObject().get("value").getAsString() : c.getAsString());
				}
				entrypoints.put(e.getKey(), classes);
			});
		}
	}

	@Override public ModMetadata getMetadata() { return this; }

	@Override
	public Optional<Path> findPath(String file) {
		if (root == null) return Optional.empty();
		Path p = root.resolve(file);
		return Files.exists(p) ? Optional.of(p) : Optional.empty();
	}

	@Override public String getId() { return id; }
	@Override public String getName() { return name; }
	@Override public Version getVersion() { return () -> version; }
	@Override public String getDescription() { return description; }
	@Override public Collection<Person> getAuthors() { return authors; }
	@Override public ContactInformation getContact() { return key -> Optional.ofNullable(contact.get(key)); }
	@Override public Collection<String> getLicense() { return license; }
	@Override public Collection<ModDependency> getDependencies() { return dependencies; }
	@Override public ModEnvironment getEnvironment() { return environment; }
}
