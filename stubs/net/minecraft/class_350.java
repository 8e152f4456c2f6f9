// Stand-in for Minecraft's EntryListWidget (class_350): lays out, scrolls, draws and hit-tests rows.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> extends class_339 implements class_4069 {
	private final List<E> entries = new ArrayList<>();
	private final int itemHeight;
	protected boolean field_22744 = true;
	private double scrollY;
	private E selected;

	public class_350(class_310 client, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, class_2561.method_43473());
		this.itemHeight = itemHeight;
	}

	protected int method_25321(E entry) {
		entries.add(entry);
		return entries.size() - 1;
	}

	protected void method_25339() {
		entries.clear();
		selected = null;
	}

	public int method_25322() {
		return 220;
	}

	public E method_25336() {
		return selected;
	}

	protected int method_65507() {
		return method_55442() - 6;
	}

	@Override
	public List<E> method_25396() {
		return entries;
	}

	@Override
	public class_364 method_25399() {
		return selected;
	}

	private int maxScroll() {
		return Math.max(0, entries.size() * itemHeight + 8 - height);
	}

	/** Places every row from the scroll position; rows are itemHeight apart and 4 px shorter. */
	private void layout() {
		scrollY = Math.max(0, Math.min(scrollY, maxScroll()));
		int rowWidth = method_25322();
		int top = method_46427() + 4 - (int) scrollY;
		int contentHeight = entries.size() * itemHeight;
		if (field_22744 && contentHeight < height) top += (height - 8 - contentHeight) / 2;
		for (int i = 0; i < entries.size(); i++) {
			E entry = entries.get(i);
			entry.x = method_46426() + (field_22758 - rowWidth) / 2;
			entry.y = top + i * itemHeight;
			entry.width = rowWidth;
			entry.height = itemHeight - 4;
		}
	}

	private E entryAt(double mouseX, double mouseY) {
		if (!isMouseOver(mouseX, mouseY)) return null;
		layout();
		for (E entry : entries) {
			if (mouseX >= entry.x && mouseX < entry.x + entry.width && mouseY >= entry.y && mouseY < entry.y + entry.height) return entry;
		}
		return null;
	}

	/**
	 * Only rows receive clicks here: a click on the scrollbar finds no row and returns false,
	 * whereas Minecraft's list starts dragging its scrollbar.
	 */
	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		E entry = entryAt(click.comp_4798(), click.comp_4799());
		if (entry == null || !entry.method_25402(click, doubled)) return false;
		selected = entry;
		return true;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		if (!isMouseOver(mouseX, mouseY)) return false;
		scrollY -= verticalAmount * itemHeight / 2.0;
		layout();
		return true;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		layout();
		int x = method_46426(), y = method_46427();
		E hovered = entryAt(mouseX, mouseY);
		context.clip(x, y, field_22758, height);
		for (E entry : entries) {
			if (entry.y + entry.height >= y && entry.y <= y + height) entry.method_25343(context, mouseX, mouseY, entry == hovered, delta);
		}
		context.unclip();
		if (maxScroll() > 0) {
			int thumb = Math.max(10, height * height / (entries.size() * itemHeight + 8));
			int thumbY = y + (int) (scrollY * (height - thumb) / maxScroll());
			context.method_25294(method_65507(), y, method_65507() + 6, y + height, 0xFF000000);
			context.method_25294(method_65507(), thumbY, method_65507() + 6, thumbY + thumb, 0xFF808080);
		}
	}

	public abstract static class class_351<E extends class_351<E>> implements class_364, class_8021 {
		int x, y, width, height;

		public abstract void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float delta);

		@Override public int method_46426() { return x; }
		@Override public int method_46427() { return y; }
		@Override public void method_46419(int y) { this.y = y; }
		@Override public int method_25368() { return width; }
		@Override public int method_25364() { return height; }
	}
}
