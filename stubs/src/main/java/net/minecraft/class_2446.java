// Stand-in for Minecraft's RecipeGenerator (class_2446): plain code written from the mod's calls.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class class_2446 {
	/** exporter */
	protected final class_8790 field_53721;

	public class_2446(class_7225.class_7874 registries, class_8790 exporter) {
		this.field_53721 = exporter;
	}

	/** generate */
	public abstract void method_10419();

	/** hasItem: the criterion name "has_<item path>". */
	public static String method_32807(class_1935 item) {
		return "has_" + class_7923.field_41178.method_10221(item.method_8389()).method_12832();
	}

	/** conditionsFromItem: an inventory_changed criterion for holding the item. */
	public AdvancementCriterion method_10426(class_1935 item) {
		JsonObject predicate = new JsonObject();
		predicate.addProperty("items", class_7923.field_41178.method_10221(item.method_8389()).toString());
		JsonArray items = new JsonArray();
		items.add(predicate);
		JsonObject conditions = new JsonObject();
		conditions.add("items", items);
		return new AdvancementCriterion("minecraft:inventory_changed", conditions);
	}
}
