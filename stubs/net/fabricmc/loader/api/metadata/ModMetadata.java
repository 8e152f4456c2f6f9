// Stand-in for Fabric Loader's net.fabricmc.loader.api.metadata.ModMetadata: a mod's fabric.mod.json.
package net.fabricmc.loader.api.metadata;

import java.util.Collection;

import net.fabricmc.loader.api.Version;

/**
 * Only nine of Fabric Loader's ModMetadata getters exist here; getIconPath, for one, is absent.
 */
public interface ModMetadata {
	String getId();

	String getName();

	Version getVersion();

	String getDescription();

	Collection<Person> getAuthors();

	ContactInformation getContact();

	Collection<String> getLicense();

	Collection<ModDependency> getDependencies();

	ModEnvironment getEnvironment();
}
