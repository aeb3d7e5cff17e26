// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod names, registered under minecraft:<name>.
package net.minecraft;

/**
 * Only the hopper is a block item here, while the game also makes air, redstone, repeater and
 * comparator block items.
 */
public final class class_1802 {
	public static final class_1792 AIR = register("air");
	public static final class_1792 field_8155 = register("quartz");
	public static final class_1792 field_8239 = class_2378.method_10230(class_7923.field_41178, class_2960.parse("hopper"),
			new class_1747(class_2246.HOPPER, settings("hopper")));
	public static final class_1792 field_8557 = register("clock");
	public static final class_1792 field_8619 = register("repeater");
	public static final class_1792 field_8620 = register("iron_ingot");
	public static final class_1792 field_8634 = register("ender_pearl");
	public static final class_1792 field_8725 = register("redstone");
	public static final class_1792 field_8857 = register("comparator");

	static {
		// The vanilla creative tabs come with the vanilla items.
		class_7706.bootstrap();
	}

	private class_1802() {
	}

	private static class_1792.class_1793 settings(String name) {
		return new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.parse(name)));
	}

	private static class_1792 register(String name) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.parse(name), new class_1792(settings(name)));
	}
}
