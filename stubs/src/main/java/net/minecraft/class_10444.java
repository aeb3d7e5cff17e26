// Stand-in for Minecraft's ItemRenderState (class_10444): plain code written from the mod's calls.
package net.minecraft;

/** The item a renderer will draw: filled by ItemModelManager.clearAndUpdate, submitted by render. */
public class class_10444 {
	class_1799 stack;
	class_811 displayContext;
	int seed;

	public void method_65605() {
		stack = null;
		displayContext = null;
		seed = 0;
	}

	public boolean method_65606() {
		return stack == null || stack.method_7960();
	}

	/** render: submits the item with the stack's current transform; nothing when empty. */
	public void method_65604(class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColor) {
		if (!method_65606()) {
			queue.submitItem(stack, displayContext, matrices.peek(), light, overlay, seed);
		}
	}
}
