// Stand-in for Minecraft's ClickableWidget (class_339).
package net.minecraft;

public abstract class class_339 implements class_364, class_4068, class_8021, class_6379 {
	private int x, y;
	protected int field_22758;
	protected int height;
	private class_2561 message;
	private boolean focused;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.field_22758 = width;
		this.height = height;
		this.message = message;
	}

	@Override public int method_46426() { return x; }
	@Override public int method_46427() { return y; }
	@Override public void method_46419(int y) { this.y = y; }
	@Override public int method_25368() { return field_22758; }
	@Override public int method_25364() { return height; }
	public int method_55442() { return x + field_22758; }
	public void method_25355(class_2561 message) { this.message = message; }
	public class_2561 method_25369() { return message; }
	@Override public void method_25365(boolean focused) { this.focused = focused; }
	@Override public boolean method_25370() { return focused; }

	/**
	 * No visible or active state is kept, so only the bounds are checked, unlike Minecraft.
	 */
	protected boolean isMouseOver(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + height;
	}
}
