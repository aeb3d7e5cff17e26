// Stand-in for Minecraft's ItemEntity (class_1542): a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
	private class_1799 stack;

	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		super(world, 0.25f, 0.25f);
		setPosition(x, y, z);
		this.stack = stack;
	}

	public class_1799 getStack() {
		return stack;
	}

	/** An empty stack removes the entity, as in the game. */
	public void setStack(class_1799 stack) {
		this.stack = stack;
		if (stack.method_7960()) {
			discard();
		}
	}

	@Override
	public String getKind() {
		return "item";
	}

	@Override
	public String toString() {
		return super.toString() + " holding " + stack;
	}
}
