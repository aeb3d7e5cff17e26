// Stand-in for Minecraft's LockableContainerBlockEntity (class_2624): a block entity that is an inventory with a screen.
package net.minecraft;

public abstract class class_2624 extends class_2586 implements class_1263, class_3908 {
	protected class_2624(class_2591<?> type, class_2338 pos, class_2680 state) {
		super(type, pos, state);
	}

	/** The stacks this inventory holds (getHeldStacks). */
	protected abstract class_2371<class_1799> getHeldStacks();

	protected abstract class_2561 method_17823();

	protected abstract class_1703 method_5465(int syncId, class_1661 playerInventory);

	@Override
	public class_2561 method_5476() {
		return method_17823();
	}

	/** Containers have no locks here, so the handler is always made (its canUse check closes it when out of reach). */
	@Override
	public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
		return method_5465(syncId, playerInventory);
	}

	@Override
	public int method_5439() {
		return getHeldStacks().size();
	}

	@Override
	public boolean method_5442() {
		return getHeldStacks().stream().allMatch(class_1799::method_7960);
	}

	@Override
	public class_1799 method_5438(int slot) {
		return getHeldStacks().get(slot);
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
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
	public class_1799 method_5441(int slot) {
		class_1799 stack = getHeldStacks().get(slot);
		getHeldStacks().set(slot, class_1799.field_8037);
		return stack;
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		if (!stack.method_7960() && stack.method_7947() > Math.min(getMaxCountPerStack(), stack.getMaxCount())) {
			stack.setCount(Math.min(getMaxCountPerStack(), stack.getMaxCount()));
		}
		getHeldStacks().set(slot, stack);
		method_5431();
	}

	/** Usable while this is still the block entity at its position and the player is within 8 blocks of its centre. */
	@Override
	public boolean method_5443(class_1657 player) {
		return field_11863 != null && field_11863.method_8321(field_11867) == this
				&& player.method_5707(class_243.method_24953(field_11867)) <= 64.0;
	}

	@Override
	public void method_5448() {
		getHeldStacks().clear();
	}
}
