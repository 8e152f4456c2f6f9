// Stand-in for Minecraft's NativeImage (class_1011): a decoded PNG.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Decodes with ImageIO into a java.awt image; Minecraft keeps the pixels in native memory.
 */
public class class_1011 {
	private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};
	final BufferedImage image;

	private class_1011(BufferedImage image) {
		this.image = image;
	}

	public static class_1011 method_4309(InputStream in) throws IOException {
		byte[] bytes = in.readAllBytes();
		if (bytes.length < 8 || !Arrays.equals(bytes, 0, 8, PNG, 0, 8)) throw new IOException("Bad PNG signature");
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
		if (image == null) throw new IOException("Could not decode PNG");
		return new class_1011(image);
	}
}
