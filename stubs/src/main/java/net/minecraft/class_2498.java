// Stand-in for Minecraft's BlockSoundGroup (class_2498): plain code written from the mod's calls.
package net.minecraft;

public final class class_2498 {
	public static final class_2498 field_11544 = new class_2498("stone");
	public static final class_2498 field_11533 = new class_2498("metal");

	public final String name;

	private class_2498(String name) {
		this.name = name;
	}
}
