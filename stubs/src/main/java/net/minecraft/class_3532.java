// Stand-in for Minecraft's MathHelper (class_3532): plain code written from the mod's calls.
package net.minecraft;

public final class class_3532 {
	private class_3532() {
	}

	public static int method_15340(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static double method_15350(double value, double min, double max) {
		return Math.min(Math.max(value, min), max);
	}

	public static int method_15387(int dividend, int divisor) {
		return Math.floorMod(dividend, divisor);
	}
}
