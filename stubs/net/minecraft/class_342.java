// Stand-in for Minecraft's TextFieldWidget (class_342): one line of editable text with a cursor.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private final class_327 renderer;
	private String text = "";
	private int cursor;
	private boolean drawsBackground = true;
	private int editableColor = 0xFFE0E0E0;
	private class_2561 placeholder;
	private Consumer<String> changedListener;

	public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.renderer = renderer;
	}

	public void method_1858(boolean drawsBackground) { this.drawsBackground = drawsBackground; }
	public void method_1868(int color) { this.editableColor = color; }
	public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }
	public String method_1882() { return text; }
	public void method_1863(Consumer<String> listener) { this.changedListener = listener; }

	/**
	 * No length limit or text predicate is applied; Minecraft's field cuts text to its maximum
	 * length, 32 by default.
	 */
	public void method_1852(String text) {
		this.text = text;
		cursor = text.length();
		changed();
	}

	private void changed() {
		if (changedListener != null) changedListener.accept(text);
	}

	/** A click inside focuses the field, one outside unfocuses it. */
	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		boolean inside = isMouseOver(click.comp_4798(), click.comp_4799());
		method_25365(inside);
		return inside;
	}

	@Override
	public boolean method_25404(class_11908 input) {
		// Only these six keys are handled, with none of Minecraft's selection, clipboard or word
		// moves.
		if (!method_25370()) return false;
		switch (input.comp_4795()) {
			case 259 -> { // Backspace
				if (cursor == 0) return true;
				text = text.substring(0, cursor - 1) + text.substring(cursor);
				cursor--;
				changed();
			}
			case 261 -> { // Delete
				if (cursor == text.length()) return true;
				text = text.substring(0, cursor) + text.substring(cursor + 1);
				changed();
			}
			case 262 -> cursor = Math.min(text.length(), cursor + 1);
			case 263 -> cursor = Math.max(0, cursor - 1);
			case 268 -> cursor = 0;
			case 269 -> cursor = text.length();
			default -> {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean method_25400(class_11905 input) {
		// Any non-control code point is inserted, the section sign included; Minecraft refuses the
		// section sign.
		if (!method_25370() || Character.isISOControl(input.comp_4793())) return false;
		String typed = Character.toString(input.comp_4793());
		text = text.substring(0, cursor) + typed + text.substring(cursor);
		cursor += typed.length();
		changed();
		return true;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		int x = method_46426(), y = method_46427(), w = method_25368(), h = method_25364();
		if (drawsBackground) {
			context.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
			context.method_25294(x, y, x + w, y + h, 0xFF000000);
		}
		int textX = x + 4, textY = y + (h - 8) / 2;
		if (text.isEmpty() && placeholder != null) context.method_27535(renderer, placeholder, textX, textY, editableColor);
		else context.method_25303(renderer, text, textX, textY, editableColor);
		if (method_25370()) {
			int cursorX = textX + renderer.method_1727(text.substring(0, cursor));
			context.method_25294(cursorX, textY - 1, cursorX + 1, textY + 9, 0xFFD0D0D0);
		}
	}
}
