// Stand-in for Minecraft's AbstractBlock (class_4970): the block behaviour hooks the mod overrides, with the game's defaults.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public abstract class class_4970 {
	protected final class_2251 settings;

	protected class_4970(class_2251 settings) {
		this.settings = settings;
	}

	protected abstract MapCodec<? extends class_4970> method_53969();

	/** Blocks are never decoded here; the codec is only returned by the blocks' method_53969. */
	public static <B extends class_4970> MapCodec<B> method_54094(Function<class_2251, B> factory) {
		// The game's createCodec reads the settings from the data; this unit codec ignores the
		// data and builds every block from fresh default settings.
		return MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
	}

	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return new class_265(new class_238(0, 0, 0, 1, 1, 1));
	}

	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		return class_1269.field_5811;
	}

	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_9904 wireOrientation, boolean notify) {
	}

	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
	}

	protected boolean method_9506(class_2680 state) {
		return false;
	}

	protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		return 0;
	}

	protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		return 0;
	}

	protected boolean method_9498(class_2680 state) {
		return false;
	}

	protected int method_9572(class_2680 state, class_1937 world, class_2338 pos, class_2350 direction) {
		return 0;
	}

	protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
	}

	/**
	 * The game's translation key turns each '/' in the id's path into '.', but this stub keeps the
	 * path as it is.
	 */
	public String method_63499() {
		class_2960 id = settings.registryKey.method_29177();
		return "block." + id.getNamespace() + "." + id.method_12832();
	}

	/** AbstractBlock.Settings. */
	public static class class_2251 {
		float hardness;
		float resistance;
		class_2498 sounds;
		boolean opaque = true;
		class_5321<class_2248> registryKey;

		public static class_2251 method_9637() {
			return new class_2251();
		}

		public class_2251 method_9629(float hardness, float resistance) {
			this.hardness = hardness;
			this.resistance = resistance;
			return this;
		}

		public class_2251 method_9626(class_2498 sounds) {
			this.sounds = sounds;
			return this;
		}

		public class_2251 method_22488() {
			opaque = false;
			return this;
		}

		public class_2251 method_63500(class_5321<class_2248> registryKey) {
			this.registryKey = registryKey;
			return this;
		}
	}
}
