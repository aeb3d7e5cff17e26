// Stand-in for Minecraft's HopperBlockEntity (class_2614): the vanilla hopper's inventory and item transfer.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2614 extends class_2624 {
	public static final int SIZE = 5;
	/** Saved as the game does: [{"Slot": n, "id": ..., "count": ...}] for the non-empty slots. */
	private static final Codec<List<class_1799>> ITEMS_CODEC = Codec.of(stacks -> {
		JsonArray array = new JsonArray();
		for (int slot = 0; slot < stacks.size(); slot++) {
			if (!stacks.get(slot).method_7960()) {
				JsonObject obj = class_1799.field_49266.encodeStart(stacks.get(slot)).getAsJsonObject();
				obj.addProperty("Slot", slot);
				array.add(obj);
			}
		}
		return array;
	}, json -> {
		List<class_1799> stacks = new ArrayList<>(Collections.nCopies(SIZE, class_1799.field_8037));
		for (JsonElement element : json.getAsJsonArray()) {
			int slot = element.getAsJsonObject().get("Slot").getAsInt();
			if (slot >= 0 && slot < SIZE) {
				stacks.set(slot, class_1799.field_49266.parse(element));
			}
		}
		return stacks;
	});

	private final class_2371<class_1799> inventory = class_2371.method_10213(SIZE, class_1799.field_8037);
	private int transferCooldown = -1;

	public class_2614(class_2338 pos, class_2680 state) {
		super(class_2591.HOPPER, pos, state);
	}

	@Override
	public class_2371<class_1799> getHeldStacks() {
		return inventory;
	}

	@Override
	protected class_2561 method_17823() {
		return class_2561.method_43471("container.hopper");
	}

	/** The stand-in has no vanilla hopper screen; the filter hopper brings its own. */
	@Override
	protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
		return null;
	}

	@Override
	protected void method_11014(class_11368 view) {
		super.method_11014(view);
		inventory.clear();
		List<class_1799> saved = view.method_71426("Items", ITEMS_CODEC).orElse(List.of());
		for (int slot = 0; slot < saved.size(); slot++) {
			inventory.set(slot, saved.get(slot));
		}
		transferCooldown = view.method_71426("TransferCooldown", Codec.INT).orElse(-1);
	}

	@Override
	protected void method_11007(class_11372 view) {
		super.method_11007(view);
		view.method_71468("Items", ITEMS_CODEC, inventory);
		view.method_71468("TransferCooldown", Codec.INT, transferCooldown);
	}

	/** Each tick: count the cooldown down; when it is over and the hopper is enabled, push one item out, then pull in. */
	public static void method_31692(class_1937 world, class_2338 pos, class_2680 state, class_2614 hopper) {
		hopper.transferCooldown--;
		if (hopper.transferCooldown > 0) {
			return;
		}
		hopper.transferCooldown = 0;
		if (!state.method_11654(class_2377.ENABLED)) {
			return;
		}
		boolean moved = false;
		if (!hopper.method_5442()) {
			moved = insert(world, pos, state, hopper);
		}
		if (!isFull(hopper)) {
			moved |= extract(world, pos, hopper);
		}
		if (moved) {
			hopper.transferCooldown = 8;
			hopper.method_5431();
		}
	}

	/** Passes one item of the first stack that fits into the inventory the hopper faces. */
	private static boolean insert(class_1937 world, class_2338 pos, class_2680 state, class_2614 hopper) {
		if (!(world.method_8321(pos.method_10093(state.method_11654(class_2377.FACING))) instanceof class_1263 target) || isFull(target)) {
			return false;
		}
		return moveOne(hopper, target);
	}

	/** Takes one item from the inventory above, or else whole stacks of item entities lying in the space above. */
	private static boolean extract(class_1937 world, class_2338 pos, class_2614 hopper) {
		if (world.method_8321(pos.up()) instanceof class_1263 source) {
			return moveOne(source, hopper);
		}
		class_238 area = new class_238(pos.method_10263(), pos.method_10264() + 11 / 16.0, pos.method_10260(),
				pos.method_10263() + 1, pos.method_10264() + 2, pos.method_10260() + 1);
		for (class_1542 item : world.method_8390(class_1542.class, area, entity -> true)) {
			class_1799 rest = transfer(hopper, item.getStack().method_7972());
			item.setStack(rest);
			if (rest.method_7960()) {
				return true;
			}
		}
		return false;
	}

	/** Moves one item of the first stack of from that fits into to. */
	private static boolean moveOne(class_1263 from, class_1263 to) {
		for (int slot = 0; slot < from.method_5439(); slot++) {
			class_1799 stack = from.method_5438(slot);
			if (!stack.method_7960() && transfer(to, stack.method_46651(1)).method_7960()) {
				from.method_5434(slot, 1);
				from.method_5431();
				return true;
			}
		}
		return false;
	}

	/** Puts as much of stack as fits into the slots of to; returns what is left. */
	private static class_1799 transfer(class_1263 to, class_1799 stack) {
		for (int slot = 0; slot < to.method_5439() && !stack.method_7960(); slot++) {
			stack = transfer(to, stack, slot);
		}
		return stack;
	}

	private static class_1799 transfer(class_1263 to, class_1799 stack, int slot) {
		if (!to.method_5437(slot, stack)) {
			return stack;
		}
		class_1799 current = to.method_5438(slot);
		boolean wasEmpty = to.method_5442();
		int moved = 0;
		if (current.method_7960()) {
			moved = Math.min(stack.method_7947(), Math.min(to.getMaxCountPerStack(), stack.getMaxCount()));
			to.method_5447(slot, stack.split(moved));
		} else if (class_1799.method_31577(current, stack)) {
			moved = Math.max(0, Math.min(stack.method_7947(), current.getMaxCount() - current.method_7947()));
			stack.method_7934(moved);
			current.increment(moved);
		}
		if (moved > 0) {
			// An empty hopper that receives items waits a full cooldown.
			if (wasEmpty && to instanceof class_2614 hopper && hopper.transferCooldown <= 8) {
				hopper.transferCooldown = 8;
			}
			to.method_5431();
		}
		return stack;
	}

	private static boolean isFull(class_1263 inventory) {
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			class_1799 stack = inventory.method_5438(slot);
			if (stack.method_7947() < stack.getMaxCount()) {
				return false;
			}
		}
		return true;
	}
}
