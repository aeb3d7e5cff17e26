// Stand-in for Minecraft's ItemModelManager (class_10442): plain code written from the mod's calls.
package net.minecraft;

public class class_10442 {
	/**
	 * clearAndUpdate: clears the state, then fills it with a copy of the stack (its item model), the display context and
	 * the seed. heldItemContext is the entity holding the item (the mod passes null).
	 */
	public void method_65598(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 world, Object heldItemContext, int seed) {
		state.method_65605();
		if (stack.method_7960()) return;
		state.stack = stack.method_7972();
		state.displayContext = displayContext;
		state.seed = seed;
	}
}
