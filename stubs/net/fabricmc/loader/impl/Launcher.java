// Stand-in for Fabric Loader's client launcher: java -Djava.system.class.loader=net.fabricmc.loader.impl.Knot
// net.fabricmc.loader.impl.Launcher [game dir]. Finds the mods first, so their mixins are known before
// any game class loads, then starts the stand-in game (net.minecraft.client.main.Main) through Knot.
package net.fabricmc.loader.impl;

import java.nio.file.Path;

public class Launcher {
	public static void main(String[] args) throws Exception {
		if (!(ClassLoader.getSystemClassLoader() instanceof Knot)) {
			throw new IllegalStateException("Start with -Djava.system.class.loader=" + Knot.class.getName());
		}
		FabricLoaderImpl.INSTANCE.load(Path.of(args.length > 0 ? args[0] : "run"));
		Class.forName("net.minecraft.client.main.Main", true, ClassLoader.getSystemClassLoader())
				.getMethod("main", String[].class).invoke(null, (Object) args);
	}
}
