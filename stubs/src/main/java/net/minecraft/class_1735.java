// Stand-in for Minecraft's Slot (class_1735): plain code written from the mod's calls.
package net.minecraft;

/** One slot of a screen handler: an inventory index drawn at x, y; id is its place in the handler's slot list. */
public class class_1735 {
	public final class_1263 inventory;
	private final int index;
	public final int x;
	public final int y;

	public class_1735(class_1263 inventory, int index, int x, int y) {
		this.inventory = inventory;
		this.index = index;
		this.x = x;
		this.y = y;
	}

	public int method_34266() {
		return index;
	}

	public boolean method_7680(class_1799 stack) {
		return true;
	}

	public boolean method_7674(class_1657 player) {
		return true;
	}

	public int method_7675() {
		return inventory.getMaxCountPerStack();
	}

	/** How many of this stack's item the slot holds. */
	public int getMaxItemCount(class_1799 stack) {
		return Math.min(method_7675(), stack.getMaxCount());
	}

	public boolean method_7682() {
		return true;
	}

	public class_1799 method_7677() {
		return inventory.method_5438(index);
	}

	public boolean method_7681() {
		return !method_7677().method_7960();
	}

	public void method_53512(class_1799 stack) {
		inventory.method_5447(index, stack);
		method_7668();
	}

	public void method_7668() {
		inventory.method_5431();
	}

	/** Takes up to amount items out of the slot (inventory.removeStack). */
	public class_1799 takeStack(int amount) {
		return inventory.method_5434(index, amount);
	}

	/** Puts up to count items of stack into the slot; returns what is left of stack (the same object, shrunk). */
	public class_1799 insertStack(class_1799 stack, int count) {
		if (stack.method_7960() || !method_7680(stack)) {
			return stack;
		}
		class_1799 held = method_7677();
		int moved = Math.min(Math.min(count, stack.method_7947()), getMaxItemCount(stack) - held.method_7947());
		if (moved <= 0) {
			return stack;
		}
		if (held.method_7960()) {
			method_53512(stack.split(moved));
		} else if (class_1799.method_31577(held, stack)) {
			stack.method_7934(moved);
			held.increment(moved);
			method_53512(held);
		}
		return stack;
	}

	/** Takes min(min, max) items if the player may take from the slot; empty when nothing came out. */
	public class_1799 tryTakeStackRange(int min, int max, class_1657 player) {
		if (!method_7674(player)) {
			return class_1799.field_8037;
		}
		class_1799 taken = takeStack(Math.min(min, max));
		if (!taken.method_7960() && method_7677().method_7960()) {
			method_53512(class_1799.field_8037);
		}
		return taken;
	}
}
