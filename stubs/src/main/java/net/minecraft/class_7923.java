// Stand-in for Minecraft's Registries (class_7923): plain code written from the mod's calls.
package net.minecraft;

/**
 * Five registries only; the game's Registries holds many more.
 */
public final class class_7923 {
	public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);
	public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
	public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(class_7924.BLOCK_ENTITY_TYPE);
	public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(class_7924.SCREEN_HANDLER);
	public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.ITEM_GROUP);

	private class_7923() {
	}
}
