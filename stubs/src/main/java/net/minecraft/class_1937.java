// Stand-in for Minecraft's World (class_1937): plain code written from the mod's calls; one dimension's blocks, block entities, entities, ticks and redstone power.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
	/** World.OVERWORLD. */
	public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_5321.<class_1937>ofRegistry(class_2960.parse("dimension")), class_2960.parse("overworld"));
	/** The loaded area: |x| and |z| up to LOADED_RADIUS, y from MIN_Y up to below MAX_Y. */
	public static final int LOADED_RADIUS = 1000, MIN_Y = -64, MAX_Y = 320;
	/** The order the game updates the six neighbours in. */
	private static final class_2350[] UPDATE_ORDER = {class_2350.field_11039, class_2350.field_11034, class_2350.field_11033, class_2350.field_11036, class_2350.field_11043, class_2350.field_11035};

	private final class_5321<class_1937> key;
	private final boolean client;
	protected final Map<class_2338, class_2680> blocks = new HashMap<>();
	protected final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
	private final List<class_1297> entities = new ArrayList<>();
	/** Pending block ticks in scheduling order, each with the time it is due; one per position and block. */
	protected final Map<ScheduledTick, Long> scheduledTicks = new LinkedHashMap<>();
	protected final class_5819 random = new class_5819(0L);
	protected long time;
	// Neighbour updates run as the game's chained updater does: updates caused by an update wait until it returns.
	private final ArrayDeque<Iterator<Runnable>> updateStack = new ArrayDeque<>();
	private final List<Iterator<Runnable>> pendingUpdates = new ArrayList<>();
	private boolean runningUpdates;

	public record ScheduledTick(class_2338 pos, class_2248 block) {
	}

	protected class_1937(class_5321<class_1937> key, boolean client) {
		this.key = key;
		this.client = client;
	}

	public boolean method_8608() {
		return client;
	}

	public class_5321<class_1937> method_27983() {
		return key;
	}

	/** The integrated server on the server side; null on the client, as in the game. */
	public MinecraftServer method_8503() {
		return null;
	}

	public long method_75260() {
		return time;
	}

	public boolean method_22340(class_2338 pos) {
		return Math.abs(pos.method_10263()) <= LOADED_RADIUS && Math.abs(pos.method_10260()) <= LOADED_RADIUS
				&& pos.method_10264() >= MIN_Y && pos.method_10264() < MAX_Y;
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		class_2680 state = blocks.get(pos);
		return state != null ? state : class_2246.AIR.method_9564();
	}

	@Override
	public class_2586 method_8321(class_2338 pos) {
		return blockEntities.get(pos);
	}

	/** Positions holding a block other than air, in a stable order. */
	public List<class_2338> getBlockPositions() {
		List<class_2338> positions = new ArrayList<>(blocks.keySet());
		positions.sort(null);
		return positions;
	}

	public List<class_2586> getBlockEntities() {
		return new ArrayList<>(blockEntities.values());
	}

	/**
	 * Stores the state; when the block changes, the old block's onStateReplaced runs (server) and its block entity is
	 * marked removed; a block with a block entity gets a new one from createBlockEntity. Flag 2 sends the change to the
	 * client (server side), flag 1 updates the six neighbours (server side).
	 */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		if (!method_22340(pos)) {
			return false;
		}
		pos = pos.method_10062();
		class_2680 old = method_8320(pos);
		if (old == state) {
			return false;
		}
		class_2248 oldBlock = old.method_26204();
		class_2248 block = state.method_26204();
		if (block == class_2246.AIR) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);
		}
		class_2586 blockEntity = blockEntities.get(pos);
		if (oldBlock != block) {
			if (this instanceof class_3218 serverWorld) {
				oldBlock.method_66388(old, serverWorld, pos, false);
			}
			removeBlockEntity(pos);
			blockEntity = null;
		} else if (blockEntity != null && !blockEntity.method_61176(state)) {
			removeBlockEntity(pos);
			blockEntity = null;
		}
		if (block instanceof class_2343 provider && method_8320(pos) == state) {
			if (blockEntity == null) {
				blockEntity = provider.method_10123(pos, state);
				if (blockEntity != null) {
					addBlockEntity(blockEntity);
				}
			} else {
				blockEntity.setCachedState(state);
			}
		}
		if (!client && oldBlock != block && block instanceof class_2457 wire) {
			wire.onBlockAdded(state, this, pos);
		}
		if (!client && (flags & 2) != 0) {
			method_8413(pos, old, state, flags);
		}
		if (!client && (flags & 1) != 0) {
			method_8452(pos, oldBlock, null);
		}
		return true;
	}

	/** Puts the block entity at its position (marking any other one there removed), in this world. */
	public void addBlockEntity(class_2586 blockEntity) {
		blockEntity.setWorld(this);
		blockEntity.method_10996();
		class_2586 old = blockEntities.put(blockEntity.method_11016(), blockEntity);
		if (old != null && old != blockEntity) {
			old.method_11012();
		}
	}

	public void removeBlockEntity(class_2338 pos) {
		class_2586 blockEntity = blockEntities.remove(pos);
		if (blockEntity != null) {
			blockEntity.method_11012();
		}
	}

	/** updateListeners: the server resends the block (and its block entity) to the client. */
	public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
	}

	/** updateNeighborsAlways: neighborUpdate on the six neighbours of pos, with sourceBlock as the source. */
	public void method_8452(class_2338 pos, class_2248 sourceBlock, class_9904 orientation) {
		List<Runnable> updates = new ArrayList<>();
		for (class_2350 direction : UPDATE_ORDER) {
			class_2338 neighbor = pos.method_10093(direction);
			updates.add(() -> {
				class_2680 state = method_8320(neighbor);
				state.method_26204().method_9612(state, this, neighbor, sourceBlock, orientation, false);
			});
		}
		pendingUpdates.add(updates.iterator());
		if (runningUpdates) {
			return;
		}
		runningUpdates = true;
		try {
			while (!updateStack.isEmpty() || !pendingUpdates.isEmpty()) {
				for (int i = pendingUpdates.size() - 1; i >= 0; i--) {
					updateStack.push(pendingUpdates.get(i));
				}
				pendingUpdates.clear();
				Iterator<Runnable> top = updateStack.peek();
				while (pendingUpdates.isEmpty()) {
					if (!top.hasNext()) {
						updateStack.pop();
						break;
					}
					top.next().run();
				}
			}
		} finally {
			updateStack.clear();
			pendingUpdates.clear();
			runningUpdates = false;
		}
	}

	/** getReceivedRedstonePower: the highest weak power the six neighbours give towards pos. */
	public int method_49804(class_2338 pos) {
		int max = 0;
		for (class_2350 direction : class_2350.values()) {
			class_2338 neighbor = pos.method_10093(direction);
			class_2680 state = method_8320(neighbor);
			int power = state.method_26204().method_9524(state, this, neighbor, direction);
			if (power >= 15) {
				return 15;
			}
			max = Math.max(max, power);
		}
		return max;
	}

	public boolean method_49803(class_2338 pos) {
		return method_49804(pos) > 0;
	}

	/** The weak power the block at pos gives to its neighbour on side (the neighbour asks with side's opposite). */
	public int getPowerGivenTo(class_2338 pos, class_2350 side) {
		class_2680 state = method_8320(pos);
		return state.method_26204().method_9524(state, this, pos, side.method_10153());
	}

	/** The comparator output of the block at pos, or null when it has none. */
	public Integer getComparatorOutput(class_2338 pos) {
		class_2680 state = method_8320(pos);
		return state.method_26204().method_9498(state) ? state.method_26204().method_9572(state, this, pos, class_2350.field_11043) : null;
	}

	/** A player uses the block at pos with an empty hand (its onUse). */
	public class_1269 useBlock(class_2338 pos, class_1657 player, class_3965 hit) {
		class_2680 state = method_8320(pos);
		return state.method_26204().method_55766(state, this, pos, player, hit);
	}

	/** Schedules a block tick after delay ticks, unless one for this position and block is pending (the client has none). */
	public void method_64310(class_2338 pos, class_2248 block, int delay) {
		if (!client) {
			scheduledTicks.putIfAbsent(new ScheduledTick(pos.method_10062(), block), time + delay);
		}
	}

	/** Runs each block entity's ticker (from its block's getTicker) once. */
	protected void tickBlockEntities() {
		for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
			if (blockEntity.isRemoved() || blockEntity.method_10997() != this) {
				continue;
			}
			class_2338 pos = blockEntity.method_11016();
			class_2680 state = method_8320(pos);
			if (state.method_26204() instanceof class_2343 provider && blockEntity.method_61176(state)) {
				tick(provider.method_31645(this, state, blockEntity.method_11017()), pos, state, blockEntity);
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void tick(class_5558 ticker, class_2338 pos, class_2680 state, class_2586 blockEntity) {
		if (ticker != null) {
			ticker.tick(this, pos, state, blockEntity);
		}
	}

	public boolean spawnEntity(class_1297 entity) {
		entity.setWorld(this);
		if (!entities.contains(entity)) {
			entities.add(entity);
		}
		return true;
	}

	/** The world's entities (an entity's discard takes it out of this list). */
	public List<class_1297> getEntities() {
		return entities;
	}

	/** getEntitiesByClass: entities of the class whose box meets box and that pass the predicate. */
	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : new ArrayList<>(entities)) {
			if (type.isInstance(entity) && intersects(entity.getBoundingBox(), box) && predicate.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	private static boolean intersects(class_238 a, class_238 b) {
		return a.minX < b.maxX && a.maxX > b.minX && a.minY < b.maxY && a.maxY > b.minY && a.minZ < b.maxZ && a.maxZ > b.minZ;
	}

	/** addParticle: only the client world shows (records) particles. */
	public void method_8406(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
	}
}
