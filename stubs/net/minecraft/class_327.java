// Stand-in for Minecraft's TextRenderer (class_327): a plain AWT font; section-sign codes take no room.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
	final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
	private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);

	public int method_1727(String text) {
		return metrics.stringWidth(strip(text));
	}

	static String strip(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
