// Stand-in for Minecraft's RecipeExporter (class_8790): plain code written from the mod's calls.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_8790 {
	/** Internal: takes a finished recipe (data/<ns>/recipe) and its unlock advancement (data/<ns>/advancement). */
	void accept(class_2960 recipeId, JsonObject recipe, class_2960 advancementId, JsonObject advancement);
}
