// Stand-in for Minecraft's BlockEntityType (class_2591): plain code written from the mod's calls; a factory and the blocks it serves.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
	/** The vanilla hopper's type, "minecraft:hopper". */
	public static final class_2591<class_2614> HOPPER = class_2378.method_10230(class_7923.field_41181, class_2960.parse("hopper"),
			new class_2591<>(class_2614::new, Set.of(class_2246.HOPPER)));

	private final Factory<? extends T> factory;
	private final Set<class_2248> blocks;

	public class_2591(Factory<? extends T> factory, Set<class_2248> blocks) {
		this.factory = factory;
		this.blocks = blocks;
	}

	/** supports: whether a block entity of this type may sit in this state's block. */
	public boolean method_61176(class_2680 state) {
		return blocks.contains(state.method_26204());
	}

	/** A new block entity of this type (the constructor throws if the state is not supported). */
	public T instantiate(class_2338 pos, class_2680 state) {
		return factory.create(pos, state);
	}

	@FunctionalInterface
	public interface Factory<T extends class_2586> {
		T create(class_2338 pos, class_2680 state);
	}
}
