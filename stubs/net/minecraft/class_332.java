// Stand-in for Minecraft's DrawContext (class_332): draws onto a java.awt image.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
	private final class_310 client;
	private final Graphics2D g;

	public class_332(class_310 client, BufferedImage target) {
		this.client = client;
		this.g = target.createGraphics();
	}

	public void method_25294(int x1, int y1, int x2, int y2, int argb) {
		g.setColor(new Color(argb, true));
		g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void method_25303(class_327 renderer, String text, int x, int y, int argb) {
		// Section-sign formatting codes are removed and not applied, so a code such as a colour or
		// bold has no effect here, unlike Minecraft.
		drawText(renderer, class_327.strip(text), x, y, argb);
	}

	/** A colour in the text's style wins over the given one. */
	public void method_27535(class_327 renderer, class_2561 text, int x, int y, int argb) {
		Integer color = text instanceof class_5250 t ? t.style.color : null;
		drawText(renderer, class_327.strip(text.getString()), x, y, color != null ? 0xFF000000 | color : argb);
	}

	private void drawText(class_327 renderer, String text, int x, int y, int argb) {
		g.setFont(renderer.font);
		g.setColor(new Color((argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2, true));
		g.drawString(text, x + 1, y + 9);
		g.setColor(new Color(argb, true));
		g.drawString(text, x, y + 8);
	}

	/** Draws the region (u, v, width, height) of a texture taken as textureWidth x textureHeight. */
	public void method_25290(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// The pipeline argument is ignored; the texture is copied straight onto the AWT image.
		BufferedImage image = client.method_1531().image(id);
		if (image == null) return;
		int w = image.getWidth(), h = image.getHeight();
		g.drawImage(image, x, y, x + width, y + height, (int) (u * w / textureWidth), (int) (v * h / textureHeight),
				(int) ((u + width) * w / textureWidth), (int) ((v + height) * h / textureHeight), null);
	}

	void clip(int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}

	void unclip() {
		g.setClip(null);
	}
}
