package com.torlelor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;

import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the game as the start command does (Knot, mixins, entrypoints) in a temporary game directory,
 * headless, and sends it clicks and keys as the window would. Each test class runs in its own JVM.
 */
public abstract class GameTest {
	public static final int ESC = 256, BACKSPACE = 259, F6 = 295;

	@TempDir
	public static Path gameDir;

	public static class_310 start() throws ReflectiveOperationException {
		return Main.start(gameDir);
	}

	public static class_310 client() {
		return class_310.method_1551();
	}

	public static class_437 screen() {
		return client().field_1755;
	}

	/** A mod jar in mods/: the fabric.mod.json members after "id" (' for "), then files by path. */
	public static void mod(String id, String json, Map<String, byte[]> files) throws IOException {
		Files.createDirectories(gameDir.resolve("mods"));
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(gameDir.resolve("mods/" + id + ".jar")))) {
			jar.putNextEntry(new ZipEntry("fabric.mod.json"));
			jar.write(("{'schemaVersion':1,'id':'" + id + "'" + json + "}").replace('\'', '"').getBytes(StandardCharsets.UTF_8));
			for (Map.Entry<String, byte[]> file : files.entrySet()) {
				jar.putNextEntry(new ZipEntry(file.getKey()));
				jar.write(file.getValue());
			}
		}
	}

	public static byte[] png() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", out);
		return out.toByteArray();
	}

	public static class_4185 button(String label) {
		return (class_4185) screen().method_25396().stream()
				.filter(c -> c instanceof class_4185 b && b.method_25369().getString().equals(label))
				.findFirst().orElseThrow(() -> new AssertionError("no button " + label));
	}

	public static void click(int x, int y) {
		client().mouseClicked(x, y, 0);
	}

	public static void click(String label) {
		click(button(label));
	}

	public static void click(class_339 widget) {
		click(widget.method_46426() + 2, widget.method_46427() + 2);
	}

	/** A private field of the mod's own classes, which the game reads only by drawing it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	public static void press(int key) {
		client().keyPressed(key);
	}

	public static void type(String text) {
		text.codePoints().forEach(client()::charTyped);
	}
}
