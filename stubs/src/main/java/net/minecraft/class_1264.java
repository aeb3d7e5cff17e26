// Stand-in for Minecraft's ItemScatterer (class_1264): drops stacks into the world as item entities.
package net.minecraft;

public final class class_1264 {
	private class_1264() {
	}

	/** One item entity holding the whole stack at the given point. */
	public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
		if (!stack.method_7960()) {
			world.spawnEntity(new class_1542(world, x, y, z, stack));
		}
	}

	/** Drops every stack of the inventory at the block's centre and empties it. */
	public static void spawn(class_1937 world, class_2338 pos, class_1263 inventory) {
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, inventory.method_5441(slot));
		}
	}
}
