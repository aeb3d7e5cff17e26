// Stand-in for Minecraft's MinecraftServer: plain code written from the mod's calls; the integrated server with one overworld and its save folder.
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.impl.networking.Wire;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2405;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * The save folder holds level.json (time, blocks, block entities, block ticks, entities and the player) and data/
 * (one JSON file per persistent state).
 */
public class MinecraftServer {
	private final Path worldDir;
	private final class_3218 overworld;
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private JsonObject savedPlayer;
	private class_3222 player;
	private boolean stopped;

	/** Opens the world in the folder (a new, empty one when it holds no level.json). */
	public MinecraftServer(Path worldDir) {
		this.worldDir = worldDir;
		overworld = new class_3218(this, class_1937.field_25179, new class_26(worldDir.resolve("data")));
		Path level = worldDir.resolve("level.json");
		if (Files.exists(level)) {
			try {
				JsonObject json = JsonParser.parseString(Files.readString(level, StandardCharsets.UTF_8)).getAsJsonObject();
				overworld.readJson(json);
				for (JsonElement element : json.has("entities") ? json.getAsJsonArray("entities") : new JsonArray()) {
					JsonObject entity = element.getAsJsonObject();
					class_1799 stack = entity.has("item") ? class_1799.field_49266.parse(entity.get("item")) : class_1799.field_8037;
					readEntity(overworld.summon(entity.get("kind").getAsString(), entity.get("x").getAsDouble(), entity.get("y").getAsDouble(), entity.get("z").getAsDouble(), stack), entity);
				}
				savedPlayer = json.has("player") ? json.getAsJsonObject("player") : null;
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** getOverworld. */
	public class_3218 method_30002() {
		return overworld;
	}

	/** getWorld: the world with this key, or null. */
	public class_3218 method_3847(class_5321<class_1937> key) {
		return overworld.method_27983().equals(key) ? overworld : null;
	}

	/** Queues a task for the server thread; queued tasks run at the start of the next tick. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/** Runs the queued tasks (and those they queue). */
	public void runTasks() {
		Runnable task;
		while ((task = tasks.poll()) != null) {
			task.run();
		}
	}

	/** One server tick: queued tasks, the world tick, then the END_SERVER_TICK event. */
	public void tick() {
		runTasks();
		overworld.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	/**
	 * The player joins: a server player in the overworld, as saved (uuid, position, yaw, game mode, inventory) or new at
	 * 0.5 0 0.5; the networking connects it.
	 */
	public class_3222 connectPlayer() {
		player = new class_3222(overworld);
		player.setPosition(0.5, 0, 0.5);
		if (savedPlayer != null) {
			player.setUuid(UUID.fromString(savedPlayer.get("uuid").getAsString()));
			readEntity(player, savedPlayer);
			player.setGameMode(savedPlayer.get("gamemode").getAsString());
			JsonArray inventory = savedPlayer.getAsJsonArray("inventory");
			for (int slot = 0; slot < inventory.size(); slot++) {
				player.getInventory().method_5447(slot, class_1799.field_49266.parse(inventory.get(slot)));
			}
		}
		overworld.spawnEntity(player);
		Wire.connect(player);
		return player;
	}

	/** Saves the world (level.json) and the dirty persistent states. */
	public void save() {
		JsonObject json = overworld.writeJson();
		JsonArray entities = new JsonArray();
		for (class_1297 entity : overworld.getEntities()) {
			if (entity != player) {
				JsonObject saved = writeEntity(entity);
				if (entity instanceof class_1542 item) {
					saved.add("item", class_1799.field_49266.encodeStart(item.getStack()));
				}
				entities.add(saved);
			}
		}
		json.add("entities", entities);
		if (player != null) {
			savedPlayer = writeEntity(player);
			savedPlayer.addProperty("uuid", player.method_5667().toString());
			savedPlayer.addProperty("gamemode", player.getGameMode());
			JsonArray inventory = new JsonArray();
			class_1661 playerInventory = player.getInventory();
			for (int slot = 0; slot < playerInventory.method_5439(); slot++) {
				inventory.add(class_1799.field_49266.encodeStart(playerInventory.method_5438(slot)));
			}
			savedPlayer.add("inventory", inventory);
		}
		if (savedPlayer != null) {
			json.add("player", savedPlayer);
		}
		try {
			Files.createDirectories(worldDir);
			Files.writeString(worldDir.resolve("level.json"), class_2405.PRETTY.toJson(json), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		overworld.method_17983().save();
	}

	/** Stops the server: saves, disconnects the player, then fires SERVER_STOPPED. */
	public void stop() {
		if (stopped) {
			return;
		}
		stopped = true;
		save();
		Wire.disconnect();
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
	}

	private static JsonObject writeEntity(class_1297 entity) {
		JsonObject json = new JsonObject();
		json.addProperty("kind", entity.getKind());
		json.addProperty("x", entity.getX());
		json.addProperty("y", entity.getY());
		json.addProperty("z", entity.getZ());
		json.addProperty("yaw", entity.getYaw());
		return json;
	}

	private static void readEntity(class_1297 entity, JsonObject json) {
		entity.setPosition(json.get("x").getAsDouble(), json.get("y").getAsDouble(), json.get("z").getAsDouble());
		entity.method_36456(json.get("yaw").getAsFloat());
	}
}
