// Stand-in for Minecraft's RedstoneWireBlock (class_2457): the vanilla wire as a plain conductor, written from the mod's calls (the omni mixin injects into it).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2457 extends class_2248 {
	public static final MapCodec<class_2457> CODEC = method_54094(class_2457::new);
	/** POWER: the wire's level, 0 to 15. */
	public static final class_2758 field_11432 = class_2758.method_11867("power", 0, 15);
	/** Whether the wire points to each horizontal side (the game's side/none connections; no slopes here). */
	public static final class_2746 NORTH = class_2746.method_11825("north");
	public static final class_2746 EAST = class_2746.method_11825("east");
	public static final class_2746 SOUTH = class_2746.method_11825("south");
	public static final class_2746 WEST = class_2746.method_11825("west");

	/** wiresGivePower: false while a wire reads the power it receives, so wires do not feed themselves. */
	private boolean field_11438 = true;

	public class_2457(class_4970.class_2251 settings) {
		super(settings);
		method_9590(method_9564().method_11657(field_11432, 0).method_11657(NORTH, false).method_11657(EAST, false)
				.method_11657(SOUTH, false).method_11657(WEST, false));
	}

	@Override
	protected MapCodec<? extends class_2457> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11432, NORTH, EAST, SOUTH, WEST);
	}

	private static class_2746 side(class_2350 direction) {
		return switch (direction) {
			case field_11043 -> NORTH;
			case field_11034 -> EAST;
			case field_11035 -> SOUTH;
			default -> WEST;
		};
	}

	private class_2680 cross() {
		return method_9564().method_11657(NORTH, true).method_11657(EAST, true).method_11657(SOUTH, true).method_11657(WEST, true);
	}

	private static boolean isDot(class_2680 state) {
		return !state.method_11654(NORTH) && !state.method_11654(EAST) && !state.method_11654(SOUTH) && !state.method_11654(WEST);
	}

	private static boolean isCross(class_2680 state) {
		return state.method_11654(NORTH) && state.method_11654(EAST) && state.method_11654(SOUTH) && state.method_11654(WEST);
	}

	/**
	 * The sides the wire points at: towards wires and blocks that emit redstone power; a wire with a single line runs
	 * both ways along it, one with none is a cross, unless it was a dot (kept by use).
	 */
	private class_2680 connect(class_1922 world, class_2338 pos, class_2680 state) {
		boolean wasDot = isDot(state);
		for (class_2350 direction : class_2350.HORIZONTAL) {
			class_2680 neighbor = world.method_8320(pos.method_10093(direction));
			boolean connects = neighbor.method_26204() instanceof class_2457 || neighbor.method_26204().method_9506(neighbor);
			state = state.method_11657(side(direction), connects);
		}
		if (wasDot && isDot(state)) {
			return state;
		}
		boolean noNorthSouth = !state.method_11654(NORTH) && !state.method_11654(SOUTH);
		boolean noEastWest = !state.method_11654(EAST) && !state.method_11654(WEST);
		if (noNorthSouth) {
			state = state.method_11657(EAST, true).method_11657(WEST, true);
		}
		if (noEastWest) {
			state = state.method_11657(NORTH, true).method_11657(SOUTH, true);
		}
		return state;
	}

	@Override
	public class_2680 method_9605(class_1750 ctx) {
		return connect(ctx.getWorld(), ctx.getBlockPos(), cross());
	}

	/** The highest power from non-wire neighbours (read with wires giving none) or a neighbouring wire's level less one. */
	private int calculatePower(class_1937 world, class_2338 pos) {
		int received;
		field_11438 = false;
		try {
			received = world.method_49804(pos);
		} finally {
			field_11438 = true;
		}
		int wire = 0;
		if (received < 15) {
			for (class_2350 direction : class_2350.HORIZONTAL) {
				class_2680 neighbor = world.method_8320(pos.method_10093(direction));
				if (neighbor.method_26204() instanceof class_2457) {
					wire = Math.max(wire, neighbor.method_11654(field_11432));
				}
			}
		}
		return Math.max(received, wire - 1);
	}

	/** Recomputes sides and power; on a change the wire and its six neighbours update their neighbours. */
	private void update(class_1937 world, class_2338 pos, class_2680 state) {
		class_2680 updated = connect(world, pos, state).method_11657(field_11432, calculatePower(world, pos));
		if (updated == state || world.method_8320(pos) != state) {
			return;
		}
		world.method_8652(pos, updated, 2);
		world.method_8452(pos, this, null);
		for (class_2350 direction : class_2350.values()) {
			world.method_8452(pos.method_10093(direction), this, null);
		}
	}

	/** Called by the world when a wire is placed (the game's onBlockAdded). */
	public void onBlockAdded(class_2680 state, class_1937 world, class_2338 pos) {
		update(world, pos, state);
		world.method_8452(pos.up(), this, null);
		world.method_8452(pos.down(), this, null);
	}

	@Override
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_9904 wireOrientation, boolean notify) {
		if (!world.method_8608()) {
			update(world, pos, state);
		}
	}

	@Override
	protected boolean method_9506(class_2680 state) {
		return field_11438;
	}

	/** Power to the block below (asked with UP) and to the sides the wire points at; none upwards. */
	@Override
	protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		if (!field_11438 || direction == class_2350.field_11033) {
			return 0;
		}
		int power = state.method_11654(field_11432);
		if (power == 0 || direction == class_2350.field_11036) {
			return power;
		}
		return state.method_11654(side(direction.method_10153())) ? power : 0;
	}

	@Override
	protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		return !field_11438 ? 0 : method_9524(state, world, pos, direction);
	}

	/** Use toggles a lone wire between cross and dot, for a player who may modify the world. */
	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		if (!player.method_31549().field_7476 || !isCross(state) && !isDot(state)) {
			return class_1269.field_5811;
		}
		class_2680 toggled = (isCross(state) ? method_9564() : cross()).method_11657(field_11432, state.method_11654(field_11432));
		toggled = connect(world, pos, toggled);
		if (toggled == state) {
			return class_1269.field_5811;
		}
		world.method_8652(pos, toggled, 3);
		return class_1269.field_5812;
	}

	/** A removed wire updates the neighbours of its six neighbours, so power it gave through them goes. */
	@Override
	protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
		if (!moved) {
			for (class_2350 direction : class_2350.values()) {
				world.method_8452(pos.method_10093(direction), this, null);
			}
		}
	}
}
