// Stand-in for Minecraft's AdvancementCriterion: plain code written from the mod's calls (its JSON form).
package net.minecraft;

import com.google.gson.JsonObject;

public record AdvancementCriterion(String trigger, JsonObject conditions) {
	public JsonObject toJson() {
		JsonObject json = new JsonObject();
		json.addProperty("trigger", trigger);
		json.add("conditions", conditions);
		return json;
	}
}
