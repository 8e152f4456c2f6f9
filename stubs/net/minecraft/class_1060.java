// Stand-in for Minecraft's TextureManager (class_1060): registered textures, or assets/<namespace>/<path> on the class path.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class class_1060 {
	private final Map<class_2960, class_1044> textures = new HashMap<>();

	public void method_4616(class_2960 id, class_1044 texture) {
		textures.put(id, texture);
	}

	BufferedImage image(class_2960 id) {
		class_1044 texture = textures.get(id);
		if (texture == null) {
			// A texture not yet registered is read from the system class path, not through
			// resource packs as in Minecraft.
			try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + id.namespace() + "/" + id.path())) {
				if (in == null) return null;
				texture = new class_1043(id::toString, class_1011.method_4309(in));
				textures.put(id, texture);
			} catch (IOException e) {
				return null;
			}
		}
		return texture instanceof class_1043 t ? t.image.image : null;
	}
}
