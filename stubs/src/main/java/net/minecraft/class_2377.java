// Stand-in for Minecraft's HopperBlock (class_2377): the vanilla hopper, plain code written from the mod's calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2377 extends class_2237 {
	public static final MapCodec<class_2377> CODEC = method_54094(class_2377::new);
	public static final class_2754<class_2350> FACING = class_2741.HOPPER_FACING;
	public static final class_2746 ENABLED = class_2741.ENABLED;

	public class_2377(class_4970.class_2251 settings) {
		super(settings);
		method_9590(method_9564().method_11657(FACING, class_2350.field_11033).method_11657(ENABLED, true));
	}

	@Override
	public MapCodec<class_2377> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(FACING, ENABLED);
	}

	/** Faces away from the clicked side; a top or bottom side gives DOWN. Disabled when placed powered. */
	@Override
	public class_2680 method_9605(class_1750 ctx) {
		class_2350 facing = ctx.getSide().method_10153();
		return method_9564()
				.method_11657(FACING, facing.isHorizontal() ? facing : class_2350.field_11033)
				.method_11657(ENABLED, !ctx.getWorld().method_49803(ctx.getBlockPos()));
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new class_2614(pos, state);
	}

	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		return world.method_8608() ? null : method_31618(type, class_2591.HOPPER, class_2614::method_31692);
	}

	/** A hopper is disabled while it receives redstone power. */
	@Override
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_9904 wireOrientation, boolean notify) {
		boolean enabled = !world.method_49803(pos);
		if (enabled != state.method_11654(ENABLED)) {
			world.method_8652(pos, state.method_11657(ENABLED, enabled), 2);
		}
	}

	/** Drops the hopper's contents as item entities. */
	@Override
	protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
		if (world.method_8321(pos) instanceof class_2614 hopper) {
			class_1264.spawn(world, pos, hopper);
		}
	}
}
