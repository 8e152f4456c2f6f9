// Stand-in for Fabric Loader's net.fabricmc.loader.api.ModContainer.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

public interface ModContainer {
	ModMetadata getMetadata();

	/** A file inside the mod's jar or folder, if it is there. */
	Optional<Path> findPath(String file);
}
