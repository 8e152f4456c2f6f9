// Stand-in for Fabric Loader's class loader, set as the JVM's system class loader
// (-Djava.system.class.loader). It defines the game's and the mods' classes itself, each passed
// through the sponge-mixin transformer; libraries and the loader stay with the parent.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Knot extends URLClassLoader {
	private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.xml.", "org.w3c.",
			"org.spongepowered.", "org.objectweb.", "com.google.", "org.slf4j.", "org.jspecify.", "org.lwjgl.",
			"org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.", "net.fabricmc.loader.", "net.fabricmc.api."};

	static Knot instance;
	static IMixinTransformer transformer;
	private boolean started;

	public Knot(ClassLoader parent) {
		super(new URL[0], parent);
		instance = this;
	}

	@Override
	public void addURL(URL url) {
		super.addURL(url);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		for (String prefix : PARENT_FIRST) {
			if (name.startsWith(prefix)) return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				URL url = getResource(name.replace('.', '/') + ".class");
				if (url == null) throw new ClassNotFoundException(name);
				if (!started) {
					// Mixin starts before the first game class exists, so every target can be woven.
					started = true;
					FabricLoaderImpl.INSTANCE.bootstrapMixins();
				}
				byte[] bytes;
				try (InputStream in = url.openStream()) {
					bytes = in.readAllBytes();
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
				c = defineClass(name, bytes, 0, bytes.length);
			}
			if (resolve) resolveClass(c);
			return c;
		}
	}
}
