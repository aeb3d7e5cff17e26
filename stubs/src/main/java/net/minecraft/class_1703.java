// Stand-in for Minecraft's ScreenHandler (class_1703): plain code written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * The logic side of an open screen: slots, synced int properties and the player's cursor stack. The server
 * handler does the clicks (onSlotClick); its slot stacks/getPropertyValues/getCursorStack are copied into the
 * client handler each tick with setStackInSlot/setProperty/setCursorStack.
 */
public abstract class class_1703 {
	public final class_2371<class_1735> field_7761 = class_2371.of();
	private final List<class_3913> propertyDelegates = new ArrayList<>();
	private final List<Integer> propertyIndices = new ArrayList<>();
	private final class_3917<?> type;
	public final int syncId;
	private class_1799 cursorStack = class_1799.field_8037;

	protected class_1703(class_3917<?> type, int syncId) {
		this.type = type;
		this.syncId = syncId;
	}

	public class_3917<?> getType() {
		return type;
	}

	protected class_1735 method_7621(class_1735 slot) {
		field_7761.add(slot);
		return slot;
	}

	protected static void method_17359(class_1263 inventory, int expectedSize) {
		if (inventory.method_5439() < expectedSize) {
			throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
		}
	}

	/** Adds one synced property per index of the delegate. */
	protected void method_17360(class_3913 delegate) {
		for (int i = 0; i < delegate.method_17389(); i++) {
			propertyDelegates.add(delegate);
			propertyIndices.add(i);
		}
	}

	public int getPropertyCount() {
		return propertyIndices.size();
	}

	public int getProperty(int id) {
		return propertyDelegates.get(id).method_17390(propertyIndices.get(id));
	}

	/** Sets a property (the client side gets the server's values this way). */
	public void setProperty(int id, int value) {
		propertyDelegates.get(id).method_17391(propertyIndices.get(id), value);
	}

	public int[] getPropertyValues() {
		int[] values = new int[getPropertyCount()];
		for (int i = 0; i < values.length; i++) {
			values[i] = getProperty(i);
		}
		return values;
	}

	public void setStackInSlot(int slot, class_1799 stack) {
		field_7761.get(slot).method_53512(stack);
	}

	public class_1799 getCursorStack() {
		return cursorStack;
	}

	public void setCursorStack(class_1799 stack) {
		cursorStack = stack;
	}

	public abstract class_1799 method_7601(class_1657 player, int slot);

	public abstract boolean method_7597(class_1657 player);

	/** The player left the screen: a server player gets the cursor stack back (dropped at their feet if it does not fit). */
	public void method_7595(class_1657 player) {
		if (player instanceof class_3222 && !cursorStack.method_7960()) {
			class_1799 stack = cursorStack;
			player.getInventory().insertStack(stack);
			if (!stack.method_7960() && player.method_73183() != null) {
				class_1264.method_5449(player.method_73183(), player.getX(), player.getY(), player.getZ(), stack);
			}
		}
		cursorStack = class_1799.field_8037;
	}

	/**
	 * A left click on a slot (pick up / place / swap), or a shift-click (quickMove, repeated while the slot keeps
	 * the same item and something moved), as the game does them. Slots that are not enabled are not shown and
	 * cannot be clicked.
	 */
	public void onSlotClick(int slotIndex, boolean shift, class_1657 player) {
		if (!field_7761.get(slotIndex).method_7682()) {
			return;
		}
		class_1735 slot = field_7761.get(slotIndex);
		if (shift) {
			if (!slot.method_7674(player)) {
				return;
			}
			class_1799 moved = method_7601(player, slotIndex);
			while (!moved.method_7960() && class_1799.method_31577(slot.method_7677(), moved)) {
				moved = method_7601(player, slotIndex);
			}
			return;
		}
		class_1799 slotStack = slot.method_7677();
		class_1799 cursor = cursorStack;
		if (slotStack.method_7960()) {
			if (!cursor.method_7960()) {
				cursorStack = slot.insertStack(cursor, cursor.method_7947());
			}
		} else if (slot.method_7674(player)) {
			if (cursor.method_7960()) {
				cursorStack = slot.tryTakeStackRange(slotStack.method_7947(), Integer.MAX_VALUE, player);
			} else if (slot.method_7680(cursor)) {
				if (class_1799.method_31577(slotStack, cursor)) {
					cursorStack = slot.insertStack(cursor, cursor.method_7947());
				} else if (cursor.method_7947() <= slot.getMaxItemCount(cursor)) {
					cursorStack = slotStack;
					slot.method_53512(cursor);
				}
			}
		}
		if (cursorStack.method_7960()) {
			cursorStack = class_1799.field_8037;
		}
		slot.method_7668();
	}

	/**
	 * Moves stack into slots start..end-1 (from the end when fromLast): first onto matching stacks that have room,
	 * then into the first empty slot that accepts it (one slot only). Shrinks stack; true if anything moved.
	 */
	protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
		boolean moved = false;
		for (int i = fromLast ? end - 1 : start; !stack.method_7960() && (fromLast ? i >= start : i < end); i += fromLast ? -1 : 1) {
			class_1735 slot = field_7761.get(i);
			class_1799 held = slot.method_7677();
			if (!held.method_7960() && class_1799.method_31577(stack, held)) {
				int total = held.method_7947() + stack.method_7947();
				int max = slot.getMaxItemCount(held);
				if (total <= max) {
					stack.setCount(0);
					held.setCount(total);
					slot.method_7668();
					moved = true;
				} else if (held.method_7947() < max) {
					stack.method_7934(max - held.method_7947());
					held.setCount(max);
					slot.method_7668();
					moved = true;
				}
			}
		}
		if (!stack.method_7960()) {
			for (int i = fromLast ? end - 1 : start; fromLast ? i >= start : i < end; i += fromLast ? -1 : 1) {
				class_1735 slot = field_7761.get(i);
				if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
					slot.method_53512(stack.split(Math.min(stack.method_7947(), slot.getMaxItemCount(stack))));
					slot.method_7668();
					moved = true;
					break;
				}
			}
		}
		return moved;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "#" + syncId;
	}
}
