// Stand-in for Fabric Loader's net.fabricmc.loader.api.metadata.Person: an author.
package net.fabricmc.loader.api.metadata;

public interface Person {
	String getName();
}
