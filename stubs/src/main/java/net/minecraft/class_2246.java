// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the stand-in world needs.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public final class class_2246 {
	public static final class_2248 AIR = register("air", SimpleBlock::new);
	public static final class_2248 REDSTONE_WIRE = register("redstone_wire", class_2457::new);
	public static final class_2248 HOPPER = register("hopper", class_2377::new);
	public static final class_2248 REDSTONE_BLOCK = register("redstone_block", PowerBlock::new);

	private class_2246() {
	}

	/** Loads the vanilla blocks and items into the registries. */
	public static void bootstrap() {
		class_1802.field_8725.toString();
	}

	private static class_2248 register(String name, java.util.function.Function<class_4970.class_2251, class_2248> factory) {
		class_2960 id = class_2960.parse(name);
		class_2248 block = factory.apply(class_4970.class_2251.method_9637().method_63500(class_5321.method_29179(class_7924.field_41254, id)));
		return class_2378.method_10230(class_7923.field_41175, id, block);
	}

	/** A block with no behaviour of its own (air). */
	static final class SimpleBlock extends class_2248 {
		SimpleBlock(class_4970.class_2251 settings) {
			super(settings);
		}

		@Override
		protected MapCodec<SimpleBlock> method_53969() {
			return MapCodec.unit(() -> this);
		}
	}

	/** The redstone block: gives weak power 15 on every side. */
	static final class PowerBlock extends class_2248 {
		PowerBlock(class_4970.class_2251 settings) {
			super(settings);
		}

		@Override
		protected MapCodec<PowerBlock> method_53969() {
			return MapCodec.unit(() -> this);
		}

		@Override
		protected boolean method_9506(class_2680 state) {
			return true;
		}

		@Override
		protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
			return 15;
		}
	}
}
