// Stand-in for Minecraft's SimpleInventory (class_1277): plain code written from the mod's calls.
package net.minecraft;

public class class_1277 implements StackInventory {
	private final class_2371<class_1799> stacks;

	public class_1277(int size) {
		this.stacks = class_2371.method_10213(size, class_1799.field_8037);
	}

	@Override
	public class_2371<class_1799> getHeldStacks() {
		return stacks;
	}

	@Override
	public void method_5431() {
	}

	@Override
	public boolean method_5443(class_1657 player) {
		return true;
	}

	@Override
	public String toString() {
		return stacks.toString();
	}
}
