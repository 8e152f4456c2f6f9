// Stand-in for Fabric Loader's net.fabricmc.loader.api.FabricLoader; the work is in loader.impl.FabricLoaderImpl.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Optional;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
	static FabricLoader getInstance() {
		return FabricLoaderImpl.INSTANCE;
	}

	Path getConfigDir();

	Path getGameDir();

	Collection<ModContainer> getAllMods();

	Optional<ModContainer> getModContainer(String id);
}
