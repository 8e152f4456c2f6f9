// Stand-in for Minecraft's Screen (class_437): its children get the input, its drawable children are drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4069, class_4068 {
	private final class_2561 title;
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;
	private final List<class_364> children = new ArrayList<>();
	private final List<class_4068> drawables = new ArrayList<>();
	private class_364 focused;

	protected class_437(class_2561 title) {
		this.title = title;
	}

	/** Called by class_310.method_1507: clears the children and builds them anew at the given size. */
	void init(class_310 client, int width, int height) {
		field_22789 = width;
		field_22790 = height;
		field_22793 = client.field_1772;
		children.clear();
		drawables.clear();
		focused = null;
		method_25426();
	}

	protected void method_25426() {
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_4068 drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
	}

	protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
		children.add(child);
		drawables.add(child);
		return child;
	}

	@Override
	public List<? extends class_364> method_25396() {
		return children;
	}

	@Override
	public class_364 method_25399() {
		return focused;
	}

	/** The first child that takes the click gets the focus. */
	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		for (class_364 child : children) {
			if (child.method_25402(click, doubled)) {
				if (focused != null && focused != child) focused.method_25365(false);
				focused = child;
				child.method_25365(true);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		// Every child is asked in turn until one takes the scroll; Minecraft asks only the child
		// under the mouse.
		for (class_364 child : children) {
			if (child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)) return true;
		}
		return false;
	}

	@Override
	public boolean method_25404(class_11908 input) {
		if (input.comp_4795() == 256 && method_25422()) {
			method_25419();
			return true;
		}
		// Tab and arrow keys don't move the focus between children here, unlike Minecraft.
		return focused != null && focused.method_25404(input);
	}

	@Override
	public boolean method_25400(class_11905 input) {
		return focused != null && focused.method_25400(input);
	}

	public boolean method_25422() {
		return true;
	}

	public void method_25419() {
		class_310.method_1551().method_1507(null);
	}

	protected void drawTitle(class_332 context, int y) {
		String text = title.getString();
		context.method_25303(field_22793, text, (field_22789 - field_22793.method_1727(text)) / 2, y, 0xFFFFFFFF);
	}
}
