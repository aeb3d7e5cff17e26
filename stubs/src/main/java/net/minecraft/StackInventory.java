// Stand-in part: the inventory members Minecraft's SimpleInventory and LockableContainerBlockEntity share, over their stack list.
package net.minecraft;

public interface StackInventory extends class_1263 {
	/** The stacks this inventory holds. */
	class_2371<class_1799> getHeldStacks();

	@Override
	default int method_5439() {
		return getHeldStacks().size();
	}

	@Override
	default boolean method_5442() {
		return getHeldStacks().stream().allMatch(class_1799::method_7960);
	}

	@Override
	default class_1799 method_5438(int slot) {
		return getHeldStacks().get(slot);
	}

	@Override
	default class_1799 method_5434(int slot, int amount) {
		// A slot outside the list throws here. Minecraft's SimpleInventory returns the empty stack
		// for such a slot instead.
		class_1799 stack = getHeldStacks().get(slot);
		if (stack.method_7960() || amount <= 0) {
			return class_1799.field_8037;
		}
		class_1799 taken = stack.split(amount);
		if (stack.method_7960()) {
			getHeldStacks().set(slot, class_1799.field_8037);
		}
		method_5431();
		return taken;
	}

	@Override
	default class_1799 method_5441(int slot) {
		class_1799 stack = getHeldStacks().get(slot);
		getHeldStacks().set(slot, class_1799.field_8037);
		return stack;
	}

	@Override
	default void method_5447(int slot, class_1799 stack) {
		if (!stack.method_7960() && stack.method_7947() > getMaxCountPerStack()) {
			stack.setCount(getMaxCountPerStack());
		}
		getHeldStacks().set(slot, stack);
		method_5431();
	}

	@Override
	default void method_5448() {
		getHeldStacks().clear();
		method_5431();
	}
}
