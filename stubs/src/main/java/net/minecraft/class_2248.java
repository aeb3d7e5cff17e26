// Stand-in for Minecraft's Block (class_2248): plain code written from the mod's calls.
package net.minecraft;

public abstract class class_2248 extends class_4970 implements class_1935 {
	private final class_2689<class_2248, class_2680> stateManager;
	private class_2680 defaultState;
	private class_1792 item;

	protected class_2248(class_4970.class_2251 settings) {
		super(settings);
		if (settings.registryKey == null) {
			throw new IllegalStateException("Block id not set");
		}
		class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
		method_9515(builder);
		stateManager = builder.build(class_2680::new);
		defaultState = stateManager.getStates().get(0);
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
	}

	public final class_2680 method_9564() {
		return defaultState;
	}

	protected final void method_9590(class_2680 state) {
		defaultState = state;
	}

	public class_2680 method_9605(class_1750 ctx) {
		return method_9564();
	}

	public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
	}

	public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return new class_265(new class_238(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0));
	}

	public class_2689<class_2248, class_2680> getStateManager() {
		return stateManager;
	}

	/** Set by the BlockItem made for this block. */
	public void setItem(class_1792 item) {
		this.item = item;
	}

	@Override
	public class_1792 method_8389() {
		// Gives null until setItem has been called, unlike the game's Block, which looks its item
		// up and gives air for a block without one.
		return item;
	}

	@Override
	public String toString() {
		return "Block{" + class_7923.field_41175.method_10221(this) + "}";
	}
}
