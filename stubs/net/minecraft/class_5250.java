// Stand-in for Minecraft's MutableText (class_5250): a literal with a style.
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
	private final String text;
	class_2583 style = class_2583.EMPTY;

	class_5250(String text) {
		this.text = text;
	}

	/** Only colour formattings change the style here. */
	public class_5250 method_27692(class_124 formatting) {
		if (formatting.color != null) style = style.method_36139(formatting.color);
		return this;
	}

	public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
		style = styleUpdater.apply(style);
		return this;
	}

	@Override
	public String getString() {
		return text;
	}
}
