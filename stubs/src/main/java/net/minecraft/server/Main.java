// Stand-in for Minecraft's host start (net.minecraft.server.Main): plain code; starts the loader, an integrated server with one player and the client, then runs commands, one a line.
package net.minecraft.server;

import com.dratazo.advanced_redstone.client.networking.ClientQuantumChannels;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1750;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/**
 * Commands: place x y z <block id> [facing], break x y z, use x y z [sneak], tp x y z, give <item> [n],
 * summon <player|zombie|cow|item> x y z [item n], gamemode <survival|adventure|spectator>, tick [n], info x y z,
 * tab <id>, save, restart, quit; screen, click, slot, close, render and particles go to the client.
 */
public final class Main {
	private static boolean loaderStarted;
	private final Path worldDir;
	private final PrintStream out;
	private MinecraftServer server;
	private class_3222 player;
	private class_638 clientWorld;
	private boolean stopped;

	private Main(Path worldDir, PrintStream out) {
		this.worldDir = worldDir;
		this.out = out;
	}

	public static void main(String[] args) throws IOException {
		Path world = Path.of("world");
		Path datagen = null;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--world" -> world = Path.of(args[++i]);
				// The game's server Main takes no such option; its data generation runs from a
				// separate entry point.
				case "--datagen" -> datagen = Path.of(args[++i]);
				default -> throw new IllegalArgumentException("Unknown argument " + args[i] + " (use --world DIR or --datagen DIR)");
			}
		}
		if (datagen != null) {
			datagen(datagen);
			return;
		}
		Main main = start(world, System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (!main.isStopped() && (line = in.readLine()) != null) {
			main.run(line);
		}
		main.stop();
	}

	/** The vanilla registries, then the loader (mixins, main and client entrypoints); once per process. */
	public static synchronized void startLoader() {
		if (!loaderStarted) {
			class_2246.bootstrap();
			FabricLoaderImpl.start();
			loaderStarted = true;
		}
	}

	/** Runs every fabric-datagen entrypoint into outputDir. */
	public static void datagen(Path outputDir) {
		startLoader();
		FabricDataGenerator.runAll(outputDir);
	}

	/** Starts the loader (once), then a server on the world folder with the player and the client. */
	public static Main start(Path worldDir, PrintStream out) {
		startLoader();
		Main main = new Main(worldDir, out);
		main.startServer();
		out.println("Started world " + worldDir.toAbsolutePath() + " at time " + main.server.method_30002().method_75260());
		return main;
	}

	private void startServer() {
		server = new MinecraftServer(worldDir);
		player = server.connectPlayer();
		clientWorld = new class_638(class_1937.field_25179);
		server.method_30002().attachClient(clientWorld);
		class_310.reset();
		class_310 client = class_310.getInstance();
		client.field_1687 = clientWorld;
		client.player = player;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public class_3218 getWorld() {
		return server.method_30002();
	}

	public class_3222 getPlayer() {
		return player;
	}

	public class_638 getClientWorld() {
		return clientWorld;
	}

	public boolean isStopped() {
		return stopped;
	}

	/** Stops the server (saving it) unless that was done. */
	public void stop() {
		if (!stopped) {
			stopped = true;
			server.stop();
		}
	}

	/**
	 * Runs one command line and prints what happened; returns that text followed by the messages the player got
	 * meanwhile (which the player prints as they arrive).
	 */
	public String run(String line) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream buffer = new PrintStream(bytes, true, StandardCharsets.UTF_8);
		class_3222 messaged = player;
		int before = messaged.messages.size();
		String[] args = line.trim().split("\\s+");
		try {
			if (!args[0].isEmpty() && !args[0].startsWith("#")) {
				exec(args, buffer);
			}
		} catch (RuntimeException e) {
			buffer.println("Error: " + e);
		}
		String text = bytes.toString(StandardCharsets.UTF_8);
		out.print(text);
		StringBuilder result = new StringBuilder(text);
		for (class_2561 message : messaged.messages.subList(before, messaged.messages.size())) {
			result.append("[message] ").append(message.getString()).append('\n');
		}
		return result.toString();
	}

	private void exec(String[] a, PrintStream out) {
		class_3218 world = server.method_30002();
		switch (a[0]) {
			case "place" -> {
				class_2338 pos = pos(a, 1);
				class_2248 block = class_7923.field_41175.get(class_2960.parse(a[4]));
				class_2350 facing = a.length > 5 ? class_2350.byName(a[5]) : class_2350.fromYaw(player.getYaw());
				if (block == null || block == class_2246.AIR) {
					out.println("Unknown block " + a[4]);
				} else if (facing == null || !facing.isHorizontal()) {
					out.println("Facing must be north, south, west or east");
				} else if (world.method_8320(pos).method_26204() != class_2246.AIR || !world.method_22340(pos)) {
					out.println("Cannot place at " + pos + ": " + (world.method_22340(pos) ? "holds " + world.method_8320(pos) : "not loaded"));
				} else {
					class_2680 state = block.method_9605(new class_1750(world, player, pos, facing, a.length > 5 ? facing.method_10153() : class_2350.field_11036));
					world.method_8652(pos, state, 3);
					out.println("Placed " + world.method_8320(pos) + " at " + pos);
				}
			}
			case "break" -> {
				class_2338 pos = pos(a, 1);
				class_2680 old = world.method_8320(pos);
				if (old.method_26204() == class_2246.AIR) {
					out.println("Nothing at " + pos);
				} else {
					world.method_8652(pos, class_2246.AIR.method_9564(), 3);
					out.println("Broke " + old + " at " + pos);
				}
			}
			case "use" -> {
				class_2338 pos = pos(a, 1);
				boolean sneak = a.length > 4 && a[4].equals("sneak");
				player.setSneaking(sneak);
				try {
					class_1269 result = world.useBlock(pos, player, new class_3965(pos, class_2350.field_11036));
					out.println((sneak ? "Sneak-used " : "Used ") + pos + ": " + result + ", now " + world.method_8320(pos));
				} finally {
					player.setSneaking(false);
				}
			}
			case "tp" -> {
				player.setPosition(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
				out.println("Teleported to " + a[1] + " " + a[2] + " " + a[3]);
			}
			case "give" -> {
				class_1792 item = item(a[1]);
				int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
				class_1799 stack = new class_1799(item, count);
				player.getInventory().insertStack(stack);
				out.println("Gave " + (count - stack.method_7947()) + " " + a[1] + (stack.method_7960() ? "" : " (" + stack.method_7947() + " did not fit)"));
			}
			case "summon" -> {
				class_1799 stack = a.length < 6 ? class_1799.field_8037 : new class_1799(item(a[5]), a.length > 6 ? Integer.parseInt(a[6]) : 1);
				class_1297 entity = world.summon(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), stack);
				out.println(entity == null ? "Unknown entity kind " + a[1] + " (player, zombie, cow, item)" : "Summoned " + entity);
			}
			case "gamemode" -> {
				player.setGameMode(a[1]);
				out.println("Game mode: " + player.getGameMode());
			}
			case "tick" -> {
				int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
				// Time moves only through this command here, whereas the game's server ticks
				// continuously on its own loop, about twenty times a second.
				for (int i = 0; i < n; i++) {
					server.tick();
					clientWorld.tick();
					class_310.clientTick();
				}
				out.println("Ticked " + n + " (time " + world.method_75260() + ")");
			}
			case "info" -> info(world, pos(a, 1), out);
			case "tab" -> {
				class_1761 tab = class_7923.field_44687.get(class_2960.parse(a[1]));
				if (tab == null) {
					out.println("Unknown tab " + a[1]);
				} else {
					List<class_1799> entries = tab.getEntries();
					out.println("Tab " + a[1] + ": " + tab.getDisplayName().getString() + " (" + entries.size() + " entries)");
					for (int i = 0; i < entries.size(); i++) {
						class_1799 stack = entries.get(i);
						out.println("  " + (i + 1) + ". " + class_7923.field_41178.method_10221(stack.method_7909()) + " (" + stack.method_7964().getString() + ")");
					}
				}
			}
			case "save" -> {
				server.save();
				out.println("Saved " + worldDir);
			}
			case "restart" -> {
				server.stop();
				startServer();
				out.println("Restarted " + worldDir + " at time " + server.method_30002().method_75260());
			}
			case "quit" -> {
				stop();
				out.println("Stopped");
			}
			default -> {
				if (!class_310.handleCommand(a, out)) {
					out.println("Unknown command " + a[0]);
				}
			}
		}
	}

	private void info(class_3218 world, class_2338 pos, PrintStream out) {
		class_7225.class_7874 registries = new class_7225.class_7874();
		out.println("Block at " + pos + ": " + world.method_8320(pos));
		StringJoiner sides = new StringJoiner(" ");
		for (class_2350 side : class_2350.values()) {
			sides.add(side.asString() + "=" + world.getPowerGivenTo(pos, side));
		}
		out.println("  power given: " + sides + "; received: " + world.method_49804(pos));
		Integer comparator = world.getComparatorOutput(pos);
		if (comparator != null) {
			out.println("  comparator output: " + comparator);
		}
		class_2586 blockEntity = world.method_8321(pos);
		if (blockEntity != null) {
			out.println("  block entity " + class_7923.field_41181.method_10221(blockEntity.method_11017()) + ": " + blockEntity.method_38244(registries));
		}
		out.println("  client: " + clientWorld.method_8320(pos));
		class_2586 clientEntity = clientWorld.method_8321(pos);
		if (clientEntity != null) {
			out.println("  client block entity: " + clientEntity.method_38244(registries));
		}
		out.println("  client channels: " + channels());
	}

	private static String channels() {
		StringJoiner joiner = new StringJoiner(" ");
		for (int channel = 1; channel <= 16; channel++) {
			if (ClientQuantumChannels.get(channel) != 0) {
				joiner.add(channel + "=" + ClientQuantumChannels.get(channel));
			}
		}
		return joiner.length() == 0 ? "all 0" : joiner.toString();
	}

	private static class_2338 pos(String[] a, int from) {
		return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private static class_1792 item(String id) {
		class_1792 item = class_7923.field_41178.get(class_2960.parse(id));
		if (item == null) {
			throw new IllegalArgumentException("Unknown item " + id);
		}
		return item;
	}
}
