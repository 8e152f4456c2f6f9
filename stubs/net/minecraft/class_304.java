// Stand-in for Minecraft's KeyBinding (class_304): counts the presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	/** The bindings registered with the game (through Fabric API's KeyBindingHelper). */
	public static final List<class_304> ALL = new ArrayList<>();

	private final int code;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.code = code;
	}

	/** Consumes one counted press. */
	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	/** A key pressed with no screen open. */
	static void onKeyPressed(int code) {
		for (class_304 binding : ALL) {
			if (binding.code == code) binding.timesPressed++;
		}
	}

	public record class_11900(class_2960 id) {}
}
