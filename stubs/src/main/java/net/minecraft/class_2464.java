// Stand-in for Minecraft's BlockRenderType (class_2464): plain code written from the mod's calls.
package net.minecraft;

public enum class_2464 {
	field_11458
}
