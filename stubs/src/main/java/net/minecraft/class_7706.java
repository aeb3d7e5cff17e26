// Stand-in for Minecraft's ItemGroups (class_7706): plain code written from the mod's calls; the vanilla Redstone tab.
package net.minecraft;

public final class class_7706 {
	public static final class_5321<class_1761> field_40198 = class_5321.method_29179(class_7924.ITEM_GROUP, class_2960.parse("redstone"));

	static {
		class_2378.method_10230(class_7923.field_44687, field_40198.method_29177(), new class_1761.Builder()
				.method_47320(() -> new class_1799(class_1802.field_8725))
				.method_47321(class_2561.method_43471("itemGroup.redstone"))
				.method_47317((context, entries) -> {
					entries.method_45421(class_1802.field_8725);
					entries.method_45421(class_1802.field_8619);
					entries.method_45421(class_1802.field_8857);
					entries.method_45421(class_1802.field_8239);
				})
				.method_47324());
	}

	private class_7706() {
	}

	/** Registers the vanilla tabs (done once, by class loading). */
	public static void bootstrap() {
	}
}
