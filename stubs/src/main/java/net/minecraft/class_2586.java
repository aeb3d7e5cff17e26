// Stand-in for Minecraft's BlockEntity (class_2586): plain code written from the mod's calls.
package net.minecraft;

public class class_2586 {
	private final class_2591<?> type;
	protected class_1937 field_11863;
	protected final class_2338 field_11867;
	private class_2680 cachedState;
	protected boolean removed;

	/** Throws if this block entity does not support the state, as the game does. */
	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
		this.type = type;
		this.field_11867 = pos.method_10062();
		this.cachedState = state;
		if (!method_61176(state)) {
			throw new IllegalStateException("Invalid block entity " + class_7923.field_41181.method_10221(method_11017()) + " state at " + pos + ", got " + state);
		}
	}

	/** supports: whether this block entity may sit in this state's block. */
	public boolean method_61176(class_2680 state) {
		return method_11017().method_61176(state);
	}

	public class_2591<?> method_11017() {
		return type;
	}

	/** getCachedState: the state of its block, kept in step by the world. */
	public class_2680 method_11010() {
		return cachedState;
	}

	public void setCachedState(class_2680 state) {
		cachedState = state;
	}

	public class_1937 method_10997() {
		return field_11863;
	}

	public void setWorld(class_1937 world) {
		field_11863 = world;
	}

	public class_2338 method_11016() {
		return field_11867;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void method_11012() {
		removed = true;
	}

	public void method_10996() {
		removed = false;
	}

	/** markDirty: the stand-in saves every block entity on save, so there is nothing to flag. */
	public void method_5431() {
	}

	protected void method_11014(class_11368 view) {
	}

	protected void method_11007(class_11372 view) {
	}

	/** createNbt: the data writeData writes (no id, no position). */
	public final class_2487 method_38244(class_7225.class_7874 registries) {
		class_2487 nbt = new class_2487();
		method_11007(new class_11372(nbt));
		return nbt;
	}

	/** The data with "id" and x, y, z, as saved in a world. */
	public class_2487 createNbtWithIdentifyingData(class_7225.class_7874 registries) {
		class_2487 nbt = method_38244(registries);
		nbt.method_10582("id", String.valueOf(class_7923.field_41181.method_10221(method_11017())));
		nbt.putInt("x", field_11867.method_10263());
		nbt.putInt("y", field_11867.method_10264());
		nbt.putInt("z", field_11867.method_10260());
		return nbt;
	}

	/** Loads saved data through readData. */
	public void read(class_2487 nbt, class_7225.class_7874 registries) {
		method_11014(new class_11368(nbt));
	}

	/** toInitialChunkDataNbt: what the client gets with the chunk; nothing by default. */
	public class_2487 method_16887(class_7225.class_7874 registries) {
		return new class_2487();
	}

	/** toUpdatePacket: what a resend of this block carries to the client; nothing by default. */
	public class_2596<class_2602> method_38235() {
		return null;
	}

	/**
	 * createFromNbt: the block entity type named by "id", made for the state and loaded with the data; null (with a
	 * warning) when the id is unknown or the type does not support the state.
	 */
	public static class_2586 method_11005(class_2338 pos, class_2680 state, class_2487 nbt, class_7225.class_7874 registries) {
		String id = nbt.method_68564("id", "");
		class_2591<?> type = class_7923.field_41181.get(class_2960.parse(id));
		if (type == null) {
			System.err.println("Skipping BlockEntity with id " + id);
			return null;
		}
		class_2586 blockEntity;
		try {
			blockEntity = type.instantiate(pos, state);
		} catch (RuntimeException e) {
			System.err.println("Failed to create block entity " + id + " at " + pos + ": " + e.getMessage());
			return null;
		}
		blockEntity.read(nbt, registries);
		return blockEntity;
	}
}
