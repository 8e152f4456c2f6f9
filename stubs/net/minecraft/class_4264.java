// Stand-in for Minecraft's PressableWidget (class_4264): pressed by a click inside it.
package net.minecraft;

public abstract class class_4264 extends class_339 {
	protected class_4264(int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	protected abstract void onPress();

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		// A click with any mouse button presses it, with no click sound; Minecraft checks the
		// button and plays a sound.
		if (!isMouseOver(click.comp_4798(), click.comp_4799())) return false;
		onPress();
		return true;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		int x = method_46426(), y = method_46427(), w = method_25368(), h = method_25364();
		class_327 renderer = class_310.method_1551().field_1772;
		context.method_25294(x, y, x + w, y + h, 0xFF000000);
		context.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, isMouseOver(mouseX, mouseY) ? 0xFF6A6A8A : 0xFF4A4A4A);
		String text = method_25369().getString();
		context.method_27535(renderer, method_25369(), x + (w - renderer.method_1727(text)) / 2, y + (h - 8) / 2, 0xFFFFFFFF);
	}
}
