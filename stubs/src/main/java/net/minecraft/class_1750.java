// Stand-in for Minecraft's ItemPlacementContext (class_1750): plain code written from the mod's calls.
package net.minecraft;

public class class_1750 {
	private final class_1937 world;
	private final class_1657 player;
	private final class_2338 pos;
	private final class_2350 playerFacing;
	/** getSide: the clicked side; UP (the top of the block below) unless the host gives one from `place`'s facing. */
	private final class_2350 side;

	public class_1750(class_1937 world, class_1657 player, class_2338 pos, class_2350 playerFacing, class_2350 side) {
		this.world = world;
		this.player = player;
		this.pos = pos;
		this.playerFacing = playerFacing;
		this.side = side;
	}

	public class_2350 getSide() {
		return side;
	}

	public class_2350 method_8042() {
		return playerFacing;
	}

	public class_1937 getWorld() {
		return world;
	}

	public class_2338 getBlockPos() {
		return pos;
	}
}
