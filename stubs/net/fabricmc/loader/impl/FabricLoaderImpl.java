// Stand-in for Fabric Loader: finds the mods, weaves their mixins with sponge-mixin, calls their entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class FabricLoaderImpl implements FabricLoader {
	public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

	private Path gameDir;
	private List<ModCandidate> mods;
	private boolean entrypointsCalled;

	/** Sets the game directory and finds the mods: every fabric.mod.json on the class path and in mods/*.jar. */
	public synchronized void load(Path dir) {
		gameDir = dir.toAbsolutePath().normalize();
		List<ModCandidate> found = new ArrayList<>();
		found.add(new ModCandidate("minecraft", "1.21.9"));
		found.add(new ModCandidate("java", System.getProperty("java.specification.version")));
		found.add(new ModCandidate("fabricloader", "0.17.3"));
		try {
			var urls = Knot.class.getClassLoader().getResources("fabric.mod.json");
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				Path json = url.getProtocol().equals("jar")
						? FileSystems.newFileSystem(Path.of(URI.create(url.getPath().substring(0, url.getPath().indexOf("!/"))))).getPath("/fabric.mod.json")
						: Path.of(url.toURI());
				found.add(read(json));
			}
			Path modsDir = gameDir.resolve("mods");
			if (Files.isDirectory(modsDir)) {
				// In file name order, so the load order is the same on every machine.
				try (Stream<Path> files = Files.list(modsDir)) {
					// Every jar with a fabric.mod.json is kept as found: there is no environment
					// filter, no dependency check and no duplicate-id check. Fabric Loader, by
					// contrast, skips mods meant for the other side and refuses to start on an
					// unmet depends or a repeated id.
					for (Path jar : files.filter(f -> f.toString().endsWith(".jar")).sorted().toList()) {
						Path json = FileSystems.newFileSystem(jar).getPath("/fabric.mod.json");
						if (!Files.exists(json)) continue;
						found.add(read(json));
						if (Knot.instance != null) Knot.instance.addURL(jar.toUri().toURL());
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Failed to read the mods", e);
		}
		mods = found;
	}

	private static ModCandidate read(Path json) throws IOException {
		try (InputStream in = Files.newInputStream(json)) {
			return new ModCandidate(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject(), json.getParent());
		}
	}

	/** Run by Knot before the first game class is defined. */
	synchronized void bootstrapMixins() {
		if (mods == null) load(Path.of("run"));
		try {
			MixinBootstrap.init();
			for (ModCandidate mod : mods) mod.mixins.forEach(Mixins::addConfiguration);
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			Knot.transformer = MixinService.transformerFactory.createTransformer();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Mixin could not start", e);
		}
	}

	/** Creates and calls every "main" entrypoint, then every "client" one; only the first call does anything. */
	public synchronized void invokeEntrypoints() throws ReflectiveOperationException {
		if (entrypointsCalled) return;
		entrypointsCalled = true;
		for (Object o : create("main")) ((ModInitializer) o).onInitialize();
		for (Object o : create("client")) ((ClientModInitializer) o).onInitializeClient();
	}

	private List<Object> create(String key) throws ReflectiveOperationException {
		List<Object> out = new ArrayList<>();
		for (ModCandidate mod : mods) {
			// Each entry must be a class name with a no-argument constructor; Fabric Loader also
			// accepts Class::member references and language adapters.
			for (String cls : mod.entrypoints.getOrDefault(key, List.of())) {
				out.add(Class.forName(cls, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance());
			}
		}
		return out;
	}

	@Override public Path getConfigDir() { return gameDir.resolve("config"); }
	@Override public Path getGameDir() { return gameDir; }
	@Override public Collection<ModContainer> getAllMods() { return Collections.unmodifiableList(mods); }

	@Override
	public Optional<ModContainer> getModContainer(String id) {
		return mods.stream().filter(m -> m.getId().equals(id)).map(m -> (ModContainer) m).findFirst();
	}
}
