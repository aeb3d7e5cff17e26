// Stand-in for Minecraft's PlayerInventory (class_1661): plain code written from the mod's calls; the 36 main slots (0-8 hotbar).
package net.minecraft;

public class class_1661 extends class_1277 {
	public static final int MAIN_SIZE = 36;

	public final class_1657 field_7546;

	public class_1661(class_1657 player) {
		super(MAIN_SIZE);
		this.field_7546 = player;
	}

	/**
	 * Puts the stack in as the game does: first onto stacks of the same item with room, then into the first empty
	 * slot, until it is used up or nothing has room. The given stack shrinks by what went in; true if it all went in.
	 */
	public boolean insertStack(class_1799 stack) {
		class_2371<class_1799> main = getHeldStacks();
		for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
			for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
				class_1799 held = main.get(i);
				if (pass == 0 && !held.method_7960() && class_1799.method_31577(held, stack)) {
					int moved = Math.min(stack.method_7947(), Math.min(held.getMaxCount(), getMaxCountPerStack()) - held.method_7947());
					if (moved > 0) {
						held.increment(moved);
						stack.method_7934(moved);
					}
				} else if (pass == 1 && held.method_7960()) {
					main.set(i, stack.split(Math.min(stack.getMaxCount(), getMaxCountPerStack())));
				}
			}
		}
		return stack.method_7960();
	}
}
