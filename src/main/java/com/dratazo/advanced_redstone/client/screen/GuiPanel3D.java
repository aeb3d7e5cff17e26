/*
 * Static helpers that fake depth on flat GUI rectangles using one-pixel edge lines. drawWindow
 * draws a raised frame: a gradient fill, a dark outer border, light top and left inner edges and
 * dark bottom and right inner edges. drawInset reverses the shading so an area looks recessed.
 * drawSlot and drawValueBadge build on drawInset.
 */
package com.dratazo.advanced_redstone.client.screen;

import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Shared GUI drawing helpers for beveled panels and slots.
 */
public final class GuiPanel3D {
	private GuiPanel3D() {
	}

	public static void drawWindow(class_332 context, int x, int y, int width, int height, int topColor, int bottomColor) {
		context.method_25296(x, y, x + width, y + height, topColor, bottomColor);

		context.method_25294(x, y, x + width, y + 1, 0xFF060606);
		context.method_25294(x, y + height - 1, x + width, y + height, 0xFF060606);
		context.method_25294(x, y, x + 1, y + height, 0xFF060606);
		context.method_25294(x + width - 1, y, x + width, y + height, 0xFF060606);

		// A light top and left with a dark bottom and right inside the border makes the panel look
		// raised.
		context.method_25294(x + 1, y + 1, x + width - 1, y + 2, 0x66FFFFFF);
		context.method_25294(x + 1, y + 2, x + 2, y + height - 1, 0x66FFFFFF);
		context.method_25294(x + 2, y + height - 2, x + width - 1, y + height - 1, 0xAA000000);
		context.method_25294(x + width - 2, y + 2, x + width - 1, y + height - 1, 0xAA000000);
	}

	public static void drawInset(class_332 context, int x, int y, int width, int height, int fillTop, int fillBottom) {
		context.method_25296(x, y, x + width, y + height, fillTop, fillBottom);

		// Dark top and left edges with light bottom and right edges make the area read as sunk in.
		context.method_25294(x, y, x + width, y + 1, 0xAA000000);
		context.method_25294(x, y, x + 1, y + height, 0xAA000000);
		context.method_25294(x + 1, y + height - 1, x + width, y + height, 0x55FFFFFF);
		context.method_25294(x + width - 1, y + 1, x + width, y + height, 0x55FFFFFF);
	}

	public static void drawSlot(class_332 context, int x, int y, int width, int height, int fillColor, boolean active) {
		drawInset(context, x, y, width, height, 0xAA101010, 0xAA050505);
		// The fill stays 2 px inside the edges, so an 18 px slot shows a 14 px colour square.
		context.method_25294(x + 2, y + 2, x + width - 2, y + height - 2, fillColor);

		// Active slots get a light inner line along the top and left.
		if (active) {
			context.method_25294(x + 1, y + 1, x + width - 1, y + 2, 0x55D5FFF0);
			context.method_25294(x + 1, y + 1, x + 2, y + height - 1, 0x55D5FFF0);
		}
	}

	public static void drawValueBadge(class_332 context, class_327 textRenderer, int x, int y, int width, int height, String label, String value, int topColor, int bottomColor, int textColor) {
		drawInset(context, x, y, width, height, topColor, bottomColor);
		String text = label + " " + value;
		// Centres the text, with 8 px taken as its height: a 60×20 badge with 40 px of text draws
		// at x+10, y+6.
		int drawX = x + (width - textRenderer.method_1727(text)) / 2;
		int drawY = y + (height - 8) / 2;
		context.method_51433(textRenderer, text, drawX, drawY, textColor, true);
	}
}
