// Stand-in for Minecraft's ModelCommandRenderer (class_11683): plain code written from the mod's calls.
package net.minecraft;

public class class_11683 {
	/** CrumblingOverlayCommand: the block-breaking overlay for a block entity (never built here). */
	public static class class_11792 {
	}
}
