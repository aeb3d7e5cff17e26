// Stand-in for Minecraft's OverlayTexture (class_4608): plain code written from the mod's calls.
package net.minecraft;

public final class class_4608 {
	private class_4608() {
	}

	/** DEFAULT_UV: no hurt tint, no white flash (u 0, v 10 packed as v << 16 | u). */
	public static final int field_21444 = 10 << 16;
}
