// Stand-in for Fabric Loader's net.fabricmc.loader.api.metadata.ContactInformation: the "contact" map.
package net.fabricmc.loader.api.metadata;

import java.util.Optional;

public interface ContactInformation {
	Optional<String> get(String key);
}
