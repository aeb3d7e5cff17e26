// Stand-in for Minecraft's DrawContext (class_332): plain code written from the mod's calls; paints into an image and keeps what it drew.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
	static {
		System.setProperty("java.awt.headless", "true");
	}

	public record DrawnText(String text, int x, int y, int color) {
	}

	public record DrawnItem(String what, int x, int y) {
	}

	public final BufferedImage image;
	/** Every text drawn, in order, at its screen position. */
	public final List<DrawnText> texts = new ArrayList<>();
	/** Every item and entity drawn, in order. */
	public final List<DrawnItem> items = new ArrayList<>();
	private final Graphics2D g;
	private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
	private boolean blurred;

	/** A frame of width x height pixels; what lies behind the screen is painted dark grey. */
	public class_332(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		g = image.createGraphics();
		g.setComposite(AlphaComposite.SrcOver);
		g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
		g.setColor(new Color(0xFF202020, true));
		g.fillRect(0, 0, width, height);
	}

	/** applyBlur: once a frame, as in the game; nothing is drawn behind the screen here, so there is nothing to blur. */
	public void applyBlur() {
		if (blurred) {
			throw new IllegalStateException("Can only blur once per frame");
		}
		blurred = true;
	}

	public Matrix3x2fStack getMatrices() {
		return matrices;
	}

	private Vector2f at(int x, int y) {
		return matrices.transformPosition(new Vector2f(x, y));
	}

	/** fill: the rectangle between the corners, in ARGB; alpha is honoured. */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		method_25296(x1, y1, x2, y2, color, color);
	}

	/** fillGradient: top colour to bottom colour, row by row. */
	public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
		Vector2f a = at(x1, y1), b = at(x2, y2);
		int left = Math.round(Math.min(a.x, b.x)), right = Math.round(Math.max(a.x, b.x));
		int top = Math.round(Math.min(a.y, b.y)), bottom = Math.round(Math.max(a.y, b.y));
		int h = bottom - top;
		for (int row = 0; row < h; row++) {
			float t = h == 1 ? 0 : (float) row / (h - 1);
			g.setColor(new Color(lerp(colorTop, colorBottom, t), true));
			g.fillRect(left, top + row, right - left, 1);
		}
	}

	private static int lerp(int c1, int c2, float t) {
		int out = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int a = c1 >>> shift & 0xFF, b = c2 >>> shift & 0xFF;
			out |= Math.round(a + (b - a) * t) << shift;
		}
		return out;
	}

	/** drawText(String): a colour with no alpha bits is drawn opaque; returns the x after the text. */
	public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		if ((color & 0xFF000000) == 0) color |= 0xFF000000;
		texts.add(new DrawnText(text, x, y, color));
		Vector2f p = at(x, y);
		int px = Math.round(p.x), py = Math.round(p.y);
		if (shadow) {
			g.setColor(new Color((color & 0xFF000000) | (color & 0xFCFCFC) >> 2, true));
			g.drawString(text, px + 1, py + 8);
		}
		g.setColor(new Color(color, true));
		g.drawString(text, px, py + 7);
		return x + textRenderer.method_1727(text);
	}

	/** drawText(Text) */
	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		return method_51433(textRenderer, text.getString(), x, y, color, shadow);
	}

	/** drawItem: a 16x16 icon tinted from the item's id, the count in its corner when above 1. */
	public void drawItem(class_1799 stack, int x, int y) {
		if (stack.method_7960()) return;
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		items.add(new DrawnItem(id + " x" + stack.method_7947(), x, y));
		int tint = tint(id);
		method_25294(x + 1, y + 1, x + 15, y + 15, 0xFF101010);
		method_25294(x + 2, y + 2, x + 14, y + 14, tint);
		if (stack.method_7947() > 1) {
			String count = Integer.toString(stack.method_7947());
			Vector2f p = at(x + 17 - count.length() * 6, y + 9);
			g.setColor(Color.WHITE);
			g.drawString(count, Math.round(p.x), Math.round(p.y) + 7);
		}
	}

	/** An item's icon colour, from the hash of its id. */
	static int tint(class_2960 id) {
		return 0xFF000000 | (id.hashCode() * 0x9E3779B1 >>> 8) & 0xFFFFFF | 0x404040;
	}

	/** Records an entity drawn by InventoryScreen.drawEntity. */
	public void recordEntity(String what, int x, int y) {
		items.add(new DrawnItem(what, x, y));
	}

	public void writePng(File file) throws IOException {
		ImageIO.write(image, "png", file);
	}
}
