// Stand-in for Minecraft's MinecraftClient (class_310): plain code written from the mod's calls; the integrated client.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

/**
 * The one client of the process. The host sets field_1687 (the client world) and player (the player it plays as),
 * calls clientTick() after each server tick and hands the client commands to handleCommand. Screens open when the
 * server opens a handler (onServerOpenedScreen); each tick the open screen's server handler is checked and synced,
 * blocks near the player get their display ticks and block entity renderers run one frame.
 */
public class class_310 {
	public static final int SCREEN_WIDTH = 427, SCREEN_HEIGHT = 240;
	/** Display ticks reach blocks this far from the player on each axis. */
	public static final int DISPLAY_RADIUS = 16;
	/** Particles are kept this many client ticks. */
	public static final int PARTICLE_TICKS = 100;
	private static class_310 instance;

	/** world: the client world */
	public class_1937 field_1687;
	public class_1657 player;
	public final class_327 textRenderer = new class_327();
	public class_437 currentScreen;
	private class_1703 serverHandler;
	private class_3222 serverPlayer;
	private long ticks;
	private long particlesSince;
	private final class_5819 random = new class_5819(0);
	private final List<Particle> particles = new ArrayList<>();
	private final Map<class_2591<?>, class_827<?, ?>> renderers = new HashMap<>();
	private final class_10442 itemModelManager = new class_10442();

	private record Particle(long tick, class_2394 effect, double x, double y, double z) {
	}

	public static class_310 getInstance() {
		if (instance == null) {
			instance = new class_310();
		}
		return instance;
	}

	/** Forgets the client (host restart): screen, world, player, particles and renderers. */
	public static void reset() {
		instance = null;
	}

	/**
	 * The server opened serverHandler for player: the client builds its own handler from the type (for an extended type
	 * from the factory's opening data carried through the type's packet codec), the screen registered for the type,
	 * initialises it and syncs it once.
	 */
	public static void onServerOpenedScreen(class_3222 player, Object factory, class_1703 serverHandler) {
		class_310 client = getInstance();
		client.closeScreen(false);
		class_3917<?> type = serverHandler.getType();
		class_1661 inventory = client.player.getInventory();
		class_1703 clientHandler;
		clientHandler = createExtended((ExtendedScreenHandlerType<?, ?>) type, ((ExtendedScreenHandlerFactory<?>) factory).getScreenOpeningData(player), serverHandler.syncId, inventory);
		class_465<?> screen = class_3929.create(type, clientHandler, inventory, ((class_3908) factory).method_5476());
		client.serverHandler = serverHandler;
		client.serverPlayer = player;
		screen.init(client, SCREEN_WIDTH, SCREEN_HEIGHT);
		client.currentScreen = screen;
		client.syncScreen();
	}

	@SuppressWarnings("unchecked")
	private static <T extends class_1703, D> T createExtended(ExtendedScreenHandlerType<T, D> type, Object data, int syncId, class_1661 inventory) {
		class_9129 buf = new class_9129();
		type.getPacketCodec().encode(buf, (D) data);
		D decoded = type.getPacketCodec().decode(buf);
		return type.create(syncId, inventory, decoded);
	}

	/** One client tick: the open screen is closed if its handler is gone or unusable, else synced; then display ticks. */
	public static void clientTick() {
		class_310 client = getInstance();
		client.ticks++;
		if (client.serverHandler != null) {
			if (client.serverPlayer.currentScreenHandler != client.serverHandler) {
				client.closeScreen(false);
				System.out.println("[client] screen closed by the server");
			} else if (!client.serverHandler.method_7597(client.serverPlayer)) {
				client.closeScreen(true);
				System.out.println("[client] screen closed: the player can no longer use it");
			} else {
				client.syncScreen();
			}
		}
		if (client.field_1687 != null && client.player != null) {
			randomDisplayTicks(client.field_1687, client.player);
		}
		if (client.field_1687 != null) {
			// One frame: every client block entity with a registered renderer is rendered.
			for (class_2586 blockEntity : client.field_1687.getBlockEntities()) {
				client.renderBlockEntity(blockEntity.method_11016());
			}
		}
	}

	/** Copies the server handler's properties, slot stacks and cursor stack into the client handler. */
	private void syncScreen() {
		if (!(currentScreen instanceof class_465<?> screen) || serverHandler == null) return;
		class_1703 clientHandler = screen.getScreenHandler();
		int[] values = serverHandler.getPropertyValues();
		for (int i = 0; i < Math.min(values.length, clientHandler.getPropertyCount()); i++) {
			clientHandler.setProperty(i, values[i]);
		}
		for (int i = 0; i < Math.min(serverHandler.field_7761.size(), clientHandler.field_7761.size()); i++) {
			class_1799 stack = serverHandler.field_7761.get(i).method_7677();
			// A slot both handlers read from the same inventory (the player's own) already holds the server's stack.
			if (clientHandler.field_7761.get(i).method_7677() != stack) {
				clientHandler.setStackInSlot(i, stack.method_7972());
			}
		}
		clientHandler.setCursorStack(serverHandler.getCursorStack().method_7972());
	}

	/** Closes the open screen (removed, the client handler's onClosed); alsoServer closes the server handler too. */
	private void closeScreen(boolean alsoServer) {
		if (currentScreen instanceof class_465<?> screen) {
			// The cursor stack is the server's; the client copy must not be handed back to the player.
			screen.getScreenHandler().setCursorStack(class_1799.field_8037);
		}
		if (currentScreen != null) {
			currentScreen.method_25432();
		}
		if (alsoServer && serverPlayer != null && serverPlayer.currentScreenHandler == serverHandler) {
			serverPlayer.closeHandledScreen();
		}
		currentScreen = null;
		serverHandler = null;
		serverPlayer = null;
	}

	/** Random display ticks: every block within DISPLAY_RADIUS of the player (on each axis) gets randomDisplayTick once. */
	public static void randomDisplayTicks(class_1937 clientWorld, class_1657 player) {
		class_310 client = getInstance();
		int px = (int) Math.floor(player.getX()), py = (int) Math.floor(player.getY()), pz = (int) Math.floor(player.getZ());
		for (class_2338 pos : clientWorld.getBlockPositions()) {
			if (Math.abs(pos.method_10263() - px) <= DISPLAY_RADIUS && Math.abs(pos.method_10264() - py) <= DISPLAY_RADIUS
					&& Math.abs(pos.method_10260() - pz) <= DISPLAY_RADIUS) {
				class_2680 state = clientWorld.method_8320(pos);
				state.method_26204().method_9496(state, clientWorld, pos, client.random);
			}
		}
	}

	/** The client world's addParticle records each particle here. */
	public static void addParticle(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
		class_310 client = getInstance();
		client.particles.add(new Particle(client.ticks, effect, x, y, z));
		client.particles.removeIf(p -> p.tick <= client.ticks - PARTICLE_TICKS);
	}

	/**
	 * Runs the registered renderer of the client block entity at pos for one frame, the matrices starting at the block's
	 * world corner (camera at the origin); returns what it submitted, or null when there is no block entity or renderer.
	 */
	public class_11659 renderBlockEntity(class_2338 pos) {
		class_2586 blockEntity = field_1687 == null ? null : field_1687.method_8321(pos);
		if (blockEntity == null) return null;
		class_827<?, ?> renderer = renderers.computeIfAbsent(blockEntity.method_11017(), type -> {
			class_5614<?, ?> factory = class_5616.get(type);
			return factory == null ? null : factory.create(new class_5614.class_5615(itemModelManager));
		});
		if (renderer == null) return null;
		class_11659 queue = new class_11659();
		renderFrame(renderer, blockEntity, queue);
		return queue;
	}

	@SuppressWarnings("unchecked")
	private static <T extends class_2586, S extends class_11954> void renderFrame(class_827<T, S> renderer, class_2586 blockEntity, class_11659 queue) {
		class_12075 camera = new class_12075();
		S state = renderer.method_74335();
		renderer.method_74331((T) blockEntity, state, 0.0f, camera.pos, null);
		class_4587 matrices = new class_4587();
		class_2338 pos = blockEntity.method_11016();
		matrices.translate(pos.method_10263(), pos.method_10264(), pos.method_10260());
		renderer.method_3569(state, matrices, queue, camera);
	}

	/**
	 * The client commands: screen [file.png], click <label>, slot <n> [shift], close, render x y z, particles. args[0]
	 * is the command; false when it is not one of these.
	 */
	public static boolean handleCommand(String[] args, PrintStream out) {
		class_310 client = getInstance();
		switch (args[0]) {
			case "screen" -> client.printScreen(args.length > 1 ? args[1] : null, out);
			case "click" -> client.click(String.join(" ", java.util.Arrays.copyOfRange(args, 1, args.length)), out);
			case "slot" -> {
				if (args.length < 2) {
					out.println("Usage: slot <n> [shift]");
				} else {
					client.clickSlot(Integer.parseInt(args[1]), args.length > 2 && args[2].equals("shift"), out);
				}
			}
			case "close" -> {
				if (client.currentScreen == null) {
					out.println("No screen open");
				} else {
					client.closeScreen(true);
					out.println("Screen closed");
				}
			}
			case "render" -> {
				if (args.length < 4) {
					out.println("Usage: render x y z");
					return true;
				}
				class_2338 pos = new class_2338(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
				class_11659 queue = client.renderBlockEntity(pos);
				if (queue == null) {
					out.println("No rendered block entity at " + pos);
				} else {
					out.println("Rendered " + pos + ": " + queue.items.size() + " item(s)");
					queue.items.forEach(item -> out.println("  " + item));
				}
			}
			case "particles" -> client.printParticles(out);
			default -> {
				return false;
			}
		}
		return true;
	}

	private void printScreen(String file, PrintStream out) {
		if (currentScreen == null) {
			out.println("No screen open");
			return;
		}
		class_332 context = new class_332(SCREEN_WIDTH, SCREEN_HEIGHT);
		currentScreen.method_25394(context, -1, -1, 0.0f);
		out.println("Screen: " + currentScreen.getTitle().getString());
		context.texts.forEach(text -> out.println("  text: " + text.text()));
		context.items.forEach(item -> out.println("  drew: " + item.what() + " at " + item.x() + "," + item.y()));
		if (currentScreen instanceof class_465<?> screen) {
			List<class_1735> slots = screen.getScreenHandler().field_7761;
			for (int i = 0; i < slots.size(); i++) {
				class_1735 slot = slots.get(i);
				if (!slot.method_7682()) {
					out.println("  slot " + i + ": inactive");
				} else if (slot.method_7681()) {
					out.println("  slot " + i + ": " + describe(slot.method_7677()));
				}
			}
			class_1799 cursor = screen.getScreenHandler().getCursorStack();
			if (!cursor.method_7960()) out.println("  cursor: " + describe(cursor));
		}
		if (file != null) {
			try {
				context.writePng(new File(file));
				out.println("Wrote " + file);
			} catch (IOException e) {
				out.println("Could not write " + file + ": " + e.getMessage());
			}
		}
	}

	private static String describe(class_1799 stack) {
		return stack.method_7960() ? "empty" : class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947();
	}

	private void click(String label, PrintStream out) {
		if (currentScreen == null) {
			out.println("No screen open");
			return;
		}
		List<String> labels = new ArrayList<>();
		for (class_4068 drawable : currentScreen.getDrawables()) {
			if (drawable instanceof class_4185 button) {
				if (button.getMessage().getString().equals(label)) {
					button.press();
					out.println("Pressed " + label);
					return;
				}
				labels.add(button.getMessage().getString());
			}
		}
		out.println("No button " + label + " (buttons: " + String.join(", ", labels) + ")");
	}

	private void clickSlot(int slot, boolean shift, PrintStream out) {
		if (serverHandler == null) {
			out.println("No screen open");
			return;
		}
		if (slot < 0 || slot >= serverHandler.field_7761.size()) {
			out.println("No slot " + slot + " (0.." + (serverHandler.field_7761.size() - 1) + ")");
			return;
		}
		serverHandler.onSlotClick(slot, shift, serverPlayer);
		syncScreen();
		out.println("Slot " + slot + ": " + describe(serverHandler.field_7761.get(slot).method_7677()) + ", cursor: " + describe(serverHandler.getCursorStack()));
	}

	private void printParticles(PrintStream out) {
		long span = Math.min(PARTICLE_TICKS, ticks - particlesSince);
		particlesSince = ticks;
		Map<String, Integer> counts = new TreeMap<>();
		for (Particle p : particles) {
			if (p.tick > ticks - span) {
				String key = (int) Math.floor(p.x) + " " + (int) Math.floor(p.y) + " " + (int) Math.floor(p.z) + " " + p.effect;
				counts.merge(key, 1, Integer::sum);
			}
		}
		particles.clear();
		out.println("Particles in the last " + span + " tick(s):" + (counts.isEmpty() ? " none" : ""));
		counts.forEach((key, n) -> out.println("  " + key + " x" + n));
	}
}
