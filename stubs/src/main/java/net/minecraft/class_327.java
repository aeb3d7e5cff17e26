// Stand-in for Minecraft's TextRenderer (class_327): plain code written from the mod's calls; a fixed 6-pixel-per-character font.
package net.minecraft;

public class class_327 {
	/** getWidth(String) */
	public int method_1727(String text) {
		return text.length() * 6;
	}
}
