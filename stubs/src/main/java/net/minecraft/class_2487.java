// Stand-in for Minecraft's NbtCompound (class_2487): plain code written from the mod's calls; a Gson JSON object underneath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class class_2487 {
	private final JsonObject json;

	public class_2487() {
		this(new JsonObject());
	}

	private class_2487(JsonObject json) {
		this.json = json;
	}

	/** Wraps (does not copy) a JSON object, e.g. one read from a save file. */
	public static class_2487 fromJson(JsonObject json) {
		return new class_2487(json);
	}

	/** The live JSON object, e.g. to write it to a save file. */
	public JsonObject getJson() {
		return json;
	}

	public void method_10582(String key, String value) {
		json.addProperty(key, value);
	}

	public String method_68564(String key, String fallback) {
		JsonElement e = json.get(key);
		return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? e.getAsString() : fallback;
	}

	public void putInt(String key, int value) {
		json.addProperty(key, value);
	}

	public int getInt(String key, int fallback) {
		JsonElement e = json.get(key);
		return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsInt() : fallback;
	}

	public void put(String key, JsonElement value) {
		json.add(key, value);
	}

	/** The value under key, or null. */
	public JsonElement get(String key) {
		return json.get(key);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2487 other && json.equals(other.json);
	}

	@Override
	public int hashCode() {
		return json.hashCode();
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
