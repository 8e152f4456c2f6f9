// Stand-in for Minecraft's Formatting (class_124): the codes the mod uses.
package net.minecraft;

public enum class_124 {
	field_1067('l', null),
	field_1060('a', 0x55FF55),
	field_1063('8', 0x555555),
	field_1065('6', 0xFFAA00);

	private final char code;
	final Integer color;

	class_124(char code, Integer color) {
		this.code = code;
		this.color = color;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
