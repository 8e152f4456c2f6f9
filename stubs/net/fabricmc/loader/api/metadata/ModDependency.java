// Stand-in for Fabric Loader's net.fabricmc.loader.api.metadata.ModDependency.
package net.fabricmc.loader.api.metadata;

public interface ModDependency {
	Kind getKind();

	String getModId();

	/** The fabric.mod.json keys, upper-cased. */
	enum Kind {
		DEPENDS, RECOMMENDS, SUGGESTS, CONFLICTS, BREAKS
	}
}
