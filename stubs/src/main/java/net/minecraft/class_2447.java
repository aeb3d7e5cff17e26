// Stand-in for Minecraft's ShapedRecipeJsonBuilder (class_2447): plain code written from the mod's calls.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2447 {
	private final class_7800 category;
	private final class_1792 output;
	private final int count;
	private final List<String> pattern = new ArrayList<>();
	private final Map<Character, class_1792> key = new LinkedHashMap<>();
	private final Map<String, AdvancementCriterion> criteria = new LinkedHashMap<>();

	private class_2447(class_7800 category, class_1792 output, int count) {
		this.category = category;
		this.output = output;
		this.count = count;
	}

	/** create */
	public static class_2447 method_10437(class_7225.class_7226<class_1792> items, class_7800 category, class_1935 output) {
		return new class_2447(category, output.method_8389(), 1);
	}

	/** pattern: one row. */
	public class_2447 method_10439(String row) {
		// Rows of differing widths are accepted here, whereas the game's builder throws for a row
		// not as wide as the earlier ones.
		pattern.add(row);
		return this;
	}

	/** input */
	public class_2447 method_10434(char c, class_1935 item) {
		key.put(c, item.method_8389());
		return this;
	}

	/** criterion */
	public class_2447 method_10429(String name, AdvancementCriterion criterion) {
		criteria.put(name, criterion);
		return this;
	}

	/** offerTo: hands the recipe (id = output item id) and its unlock advancement to the exporter. */
	public void method_10431(class_8790 exporter) {
		// No checks run here: the game's builder throws when no criterion was added or when the
		// pattern and the key symbols do not match.
		class_2960 id = class_7923.field_41178.method_10221(output);

		JsonObject recipe = new JsonObject();
		recipe.addProperty("type", "minecraft:crafting_shaped");
		recipe.addProperty("category", category.crafting);
		JsonObject keys = new JsonObject();
		key.forEach((c, item) -> keys.addProperty(String.valueOf(c), class_7923.field_41178.method_10221(item).toString()));
		recipe.add("key", keys);
		JsonArray rows = new JsonArray();
		pattern.forEach(rows::add);
		recipe.add("pattern", rows);
		JsonObject result = new JsonObject();
		result.addProperty("count", count);
		result.addProperty("id", id.toString());
		recipe.add("result", result);

		JsonObject advancement = new JsonObject();
		advancement.addProperty("parent", "minecraft:recipes/root");
		JsonObject crit = new JsonObject();
		JsonObject unlocked = new JsonObject();
		unlocked.addProperty("recipe", id.toString());
		crit.add("has_the_recipe", new AdvancementCriterion("minecraft:recipe_unlocked", unlocked).toJson());
		JsonArray anyOf = new JsonArray();
		anyOf.add("has_the_recipe");
		criteria.forEach((name, c) -> {
			crit.add(name, c.toJson());
			anyOf.add(name);
		});
		advancement.add("criteria", crit);
		JsonArray requirements = new JsonArray();
		requirements.add(anyOf);
		advancement.add("requirements", requirements);
		JsonObject rewards = new JsonObject();
		JsonArray recipes = new JsonArray();
		recipes.add(id.toString());
		rewards.add("recipes", recipes);
		advancement.add("rewards", rewards);
		exporter.accept(id, recipe, class_2960.method_60655(id.getNamespace(), "recipes/" + category.folder + "/" + id.method_12832()), advancement);
	}
}
