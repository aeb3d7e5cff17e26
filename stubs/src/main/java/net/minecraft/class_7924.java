// Stand-in for Minecraft's RegistryKeys (class_7924): plain code written from the mod's calls.
package net.minecraft;

/**
 * Five registry keys only; the game's RegistryKeys holds many more.
 */
public final class class_7924 {
	public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry(class_2960.parse("block"));
	public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(class_2960.parse("item"));
	public static final class_5321<class_2378<class_2591<?>>> BLOCK_ENTITY_TYPE = class_5321.ofRegistry(class_2960.parse("block_entity_type"));
	public static final class_5321<class_2378<class_3917<?>>> SCREEN_HANDLER = class_5321.ofRegistry(class_2960.parse("menu"));
	public static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_5321.ofRegistry(class_2960.parse("creative_mode_tab"));

	private class_7924() {
	}
}
