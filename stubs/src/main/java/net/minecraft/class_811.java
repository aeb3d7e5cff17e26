// Stand-in for Minecraft's ItemDisplayContext (class_811): plain code written from the mod's calls.
package net.minecraft;

public enum class_811 {
	/** FIXED: item frames and placed displays. */
	field_4319
}
