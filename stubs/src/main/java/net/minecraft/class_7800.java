// Stand-in for Minecraft's RecipeCategory (class_7800): plain code written from the mod's calls.
package net.minecraft;

public enum class_7800 {
	field_40636("redstone", "redstone");

	/** Internal: the advancement folder name and the crafting recipe "category" value. */
	public final String folder, crafting;

	class_7800(String folder, String crafting) {
		this.folder = folder;
		this.crafting = crafting;
	}
}
