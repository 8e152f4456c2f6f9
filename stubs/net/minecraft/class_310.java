// Stand-in for Minecraft's MinecraftClient (class_310): one client, an 854x480 GUI at scale 1, the open
// screen, and the input that the window (net.minecraft.client.main.Main) or a test hands in.
package net.minecraft;

import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	public static final int WIDTH = 854, HEIGHT = 480;
	private static final class_310 INSTANCE = new class_310();

	/** The open screen; null in the world. */
	public class_437 field_1755;
	public final class_327 field_1772 = new class_327();
	private final class_1060 textureManager = new class_1060();
	private final BufferedImage frame = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
	private boolean running = true;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) screen.init(this, WIDTH, HEIGHT);
	}

	public String method_1515() {
		return "1.21.9";
	}

	public class_1060 method_1531() {
		return textureManager;
	}

	/** One of the 20 ticks a second. */
	public void tick() {
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** A GLFW key code: to the open screen; in the world Esc opens the game menu and other keys go to the key bindings. */
	public void keyPressed(int key) {
		if (field_1755 != null) field_1755.method_25404(new class_11908(key, 0, 0));
		else if (key == 256) method_1507(new class_433());
		else class_304.onKeyPressed(key);
	}

	public void charTyped(int codepoint) {
		if (field_1755 != null) field_1755.method_25400(new class_11905(codepoint, 0));
	}

	public void mouseClicked(double x, double y, int button) {
		if (field_1755 != null) field_1755.method_25402(new class_11909(x, y, new class_11910(button, 0)), false);
	}

	public void mouseScrolled(double x, double y, double amount) {
		if (field_1755 != null) field_1755.method_25401(x, y, 0, amount);
	}

	public BufferedImage render(int mouseX, int mouseY) {
		class_332 context = new class_332(this, frame);
		context.method_25294(0, 0, WIDTH, HEIGHT, field_1755 == null ? 0xFF6F9FDF : 0xFF000000);
		if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0);
		else context.method_25303(field_1772, "In the world. Esc: game menu", 8, 8, 0xFFFFFFFF);
		return frame;
	}

	public void quit() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}
}
