// Stand-in for Minecraft's ServerWorld (class_3218): plain code written from the mod's calls; the server side of a world, its tick and its save.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;
	private final class_26 persistentStateManager;
	private final class_3215 chunkManager = new class_3215(this);
	private class_638 clientWorld;

	public class_3218(MinecraftServer server, class_5321<class_1937> key, class_26 persistentStateManager) {
		super(key, false);
		this.server = server;
		this.persistentStateManager = persistentStateManager;
	}

	@Override
	public MinecraftServer method_8503() {
		return server;
	}

	public class_3215 method_14178() {
		return chunkManager;
	}

	public class_26 method_17983() {
		return persistentStateManager;
	}

	/** A new entity of the kind ("player", "zombie", "cow", or "item" holding stack) spawned at the point; null for another kind. */
	public class_1297 summon(String kind, double x, double y, double z, class_1799 stack) {
		class_1297 entity = switch (kind) {
			case "player" -> new class_3222(this);
			case "zombie" -> new ZombieEntity(this);
			case "cow" -> new CowEntity(this);
			case "item" -> new class_1542(this, x, y, z, stack);
			default -> null;
		};
		if (entity != null) {
			entity.setPosition(x, y, z);
			spawnEntity(entity);
		}
		return entity;
	}

	/** The client world mirroring this one (null when no client plays here). */
	public class_638 getClientWorld() {
		return clientWorld;
	}

	/** A client joins: its world gets every block, block entity (initial chunk data) and the time. */
	public void attachClient(class_638 client) {
		clientWorld = client;
		client.loadFrom(this);
	}

	@Override
	public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
		chunkManager.method_14128(pos);
	}

	/** One world tick: time advances, due block ticks run (scheduledTick), then block entity tickers. */
	public void tick() {
		time++;
		List<Map.Entry<ScheduledTick, Long>> due = new ArrayList<>();
		for (Map.Entry<ScheduledTick, Long> entry : scheduledTicks.entrySet()) {
			if (entry.getValue() <= time) {
				due.add(entry);
			}
		}
		due.sort(Map.Entry.comparingByValue());
		due.forEach(entry -> scheduledTicks.remove(entry.getKey()));
		for (Map.Entry<ScheduledTick, Long> entry : due) {
			class_2338 pos = entry.getKey().pos();
			class_2680 state = method_8320(pos);
			if (state.method_26204() == entry.getKey().block()) {
				state.method_26204().method_9588(state, this, pos, random);
			}
		}
		tickBlockEntities();
	}

	/** The saved world: time, blocks (id and properties), block entities (createNbt with id and position) and pending block ticks. */
	public JsonObject writeJson() {
		class_7225.class_7874 registries = new class_7225.class_7874();
		JsonObject json = new JsonObject();
		json.addProperty("time", time);
		JsonArray blockArray = new JsonArray();
		for (class_2338 pos : getBlockPositions()) {
			JsonObject block = posJson(pos);
			block.addProperty("state", method_8320(pos).toString());
			blockArray.add(block);
		}
		json.add("blocks", blockArray);
		JsonArray entityArray = new JsonArray();
		for (class_2586 blockEntity : getBlockEntities()) {
			entityArray.add(blockEntity.createNbtWithIdentifyingData(registries).getJson());
		}
		json.add("block_entities", entityArray);
		JsonArray tickArray = new JsonArray();
		scheduledTicks.forEach((tick, dueTime) -> {
			JsonObject entry = posJson(tick.pos());
			entry.addProperty("block", class_7923.field_41175.method_10221(tick.block()).toString());
			entry.addProperty("delay", dueTime - time);
			tickArray.add(entry);
		});
		json.add("block_ticks", tickArray);
		return json;
	}

	/**
	 * Loads a saved world as the game loads chunks: the blocks, then each saved block entity through createFromNbt at
	 * its block (skipped when the block has none), then a new block entity for each block still missing one.
	 */
	public void readJson(JsonObject json) {
		class_7225.class_7874 registries = new class_7225.class_7874();
		time = json.has("time") ? json.get("time").getAsLong() : 0L;
		for (JsonElement element : array(json, "blocks")) {
			JsonObject block = element.getAsJsonObject();
			class_2680 state = parseState(block.get("state").getAsString());
			if (state.method_26204() != class_2246.AIR) {
				blocks.put(pos(block), state);
			}
		}
		for (JsonElement element : array(json, "block_entities")) {
			class_2487 nbt = class_2487.fromJson(element.getAsJsonObject().deepCopy());
			class_2338 pos = new class_2338(nbt.getInt("x", 0), nbt.getInt("y", 0), nbt.getInt("z", 0));
			class_2680 state = method_8320(pos);
			if (!(state.method_26204() instanceof class_2343)) {
				System.err.println("Skipping block entity " + nbt.method_68564("id", "") + " at " + pos + ": " + state + " has none");
				continue;
			}
			class_2586 blockEntity = class_2586.method_11005(pos, state, nbt, registries);
			if (blockEntity != null) {
				addBlockEntity(blockEntity);
			}
		}
		for (class_2338 pos : getBlockPositions()) {
			class_2680 state = method_8320(pos);
			if (state.method_26204() instanceof class_2343 provider && method_8321(pos) == null) {
				class_2586 blockEntity = provider.method_10123(pos, state);
				if (blockEntity != null) {
					addBlockEntity(blockEntity);
				}
			}
		}
		for (JsonElement element : array(json, "block_ticks")) {
			JsonObject tick = element.getAsJsonObject();
			class_2248 block = class_7923.field_41175.get(class_2960.parse(tick.get("block").getAsString()));
			if (block != null) {
				method_64310(pos(tick), block, tick.get("delay").getAsInt());
			}
		}
	}

	private static JsonArray array(JsonObject json, String key) {
		return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
	}

	private static JsonObject posJson(class_2338 pos) {
		JsonObject json = new JsonObject();
		json.addProperty("x", pos.method_10263());
		json.addProperty("y", pos.method_10264());
		json.addProperty("z", pos.method_10260());
		return json;
	}

	private static class_2338 pos(JsonObject json) {
		return new class_2338(json.get("x").getAsInt(), json.get("y").getAsInt(), json.get("z").getAsInt());
	}

	/** A state from "ns:path[prop=value,...]"; properties not given keep the block's defaults. */
	public static class_2680 parseState(String text) {
		int bracket = text.indexOf('[');
		String id = bracket < 0 ? text.trim() : text.substring(0, bracket).trim();
		class_2248 block = class_7923.field_41175.get(class_2960.parse(id));
		if (block == null) {
			throw new IllegalArgumentException("Unknown block " + id);
		}
		class_2680 state = block.method_9564();
		if (bracket >= 0) {
			for (String pair : text.substring(bracket + 1, text.lastIndexOf(']')).split(",")) {
				if (pair.isBlank()) {
					continue;
				}
				String[] parts = pair.split("=", 2);
				class_2769<?> property = block.getStateManager().getProperty(parts[0].trim());
				if (property == null || parts.length < 2) {
					throw new IllegalArgumentException("Block " + id + " has no property " + pair);
				}
				state = with(state, property, parts[1].trim());
			}
		}
		return state;
	}

	private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String valueName) {
		T value = property.parse(valueName);
		if (value == null) {
			throw new IllegalArgumentException("Property " + property.getName() + " has no value " + valueName);
		}
		return state.method_11657(property, value);
	}
}
