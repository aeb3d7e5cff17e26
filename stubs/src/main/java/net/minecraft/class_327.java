// Stand-in for Minecraft's TextRenderer (class_327): plain code written from the mod's calls; a fixed 6-pixel-per-character font.
package net.minecraft;

public class class_327 {
	/** fontHeight */
	public final int field_2000 = 9;

	/** getWidth(String) */
	public int method_1727(String text) {
		return text.length() * 6;
	}

	public int getWidth(class_2561 text) {
		return method_1727(text.getString());
	}
}
