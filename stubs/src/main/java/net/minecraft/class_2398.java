// Stand-in for Minecraft's ParticleTypes (class_2398): plain code written from the mod's calls.
package net.minecraft;

public final class class_2398 {
	private class_2398() {
	}

	public static final class_2400 field_11214 = new class_2400(class_2960.method_60655("minecraft", "portal"));
}
