/*
 * Extends class_2614 with up to five filter item stacks. Each stack is reduced to a one-item stack
 * before it is stored, and these stacks decide which items method_5437 accepts. How many filter
 * slots are active comes from ModBlocks.getFilterCapacity for the current block, kept between 1
 * and 5. Slots above that number are emptied on every serverTick and after every read. Each filter
 * is saved under its own key, and slot 0 is also written under a single legacy key. That legacy
 * key is read back only when all the per-slot keys are empty. Changes made through setFilterStack
 * or slot clearing go through onFiltersChanged, which marks the entity changed and, in a
 * class_3218 world, pushes a block update.
 */
package com.dratazo.advanced_redstone.block.entity;

import com.dratazo.advanced_redstone.registry.ModBlockEntities;
import com.dratazo.advanced_redstone.registry.ModBlocks;
import com.dratazo.advanced_redstone.screen.FilterHopperScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1264;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2614;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

public class FilterHopperBlockEntity extends class_2614 implements ExtendedScreenHandlerFactory<class_2338> {
	public static final int FILTER_SLOT = 0;
	public static final int MAX_FILTER_SLOTS = 5;
	public static final int HOPPER_SLOT_COUNT = 5;
	private static final String FILTER_STACK_KEY_PREFIX = "FilterStack";
	/**
	 * Both constants hold the same text, but the per-slot keys append a digit ("FilterStack0" to
	 * "FilterStack4"), so they never collide with the bare legacy key.
	 */
	private static final String FILTER_STACK_LEGACY_KEY = "FilterStack";

	/**
	 * Always holds MAX_FILTER_SLOTS entries, and empty filters are stored as
	 * class_1799.field_8037.
	 */
	private final class_2371<class_1799> filterStacks = class_2371.method_10213(MAX_FILTER_SLOTS, class_1799.field_8037);

	public FilterHopperBlockEntity(class_2338 pos, class_2680 state) {
		super(pos, state);
	}

	public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, FilterHopperBlockEntity blockEntity) {
		// Slots above the current capacity are emptied before the class_2614 tick runs, so a
		// capacity that has dropped takes effect before any item moves.
		blockEntity.clearInactiveFilterSlots();
		class_2614.method_31692(world, pos, state, blockEntity);
	}

	@Override
	public class_2591<?> method_11017() {
		return ModBlockEntities.FILTER_HOPPER;
	}

	@Override
	public boolean method_61176(class_2680 state) {
		return ModBlocks.isFilterHopperBlock(state.method_26204());
	}

	@Override
	protected void method_11014(class_11368 view) {
		super.method_11014(view);
		for (int slot = 0; slot < HOPPER_SLOT_COUNT; slot++) {
			// A missing key reads as empty, and each loaded stack is normalised the same way
			// setFilterStack normalises a player's choice.
			class_1799 stack = view.method_71426(filterStackKey(slot), class_1799.field_49266).orElse(class_1799.field_8037);
			filterStacks.set(slot, normalizeFilterStack(stack));
		}

		boolean hasAnyNewFormat = filterStacks.stream().anyMatch(filterStack -> !filterStack.method_7960());
		// Falls back to the legacy key only if all five per-slot keys gave empty stacks, and puts
		// that stack into slot 0.
		if (!hasAnyNewFormat) {
			class_1799 legacy = view.method_71426(FILTER_STACK_LEGACY_KEY, class_1799.field_49266).orElse(class_1799.field_8037);
			filterStacks.set(FILTER_SLOT, normalizeFilterStack(legacy));
		}

		// Drops any loaded filter that sits beyond the block's current capacity.
		clearInactiveFilterSlots();
	}

	@Override
	protected void method_11007(class_11372 view) {
		super.method_11007(view);
		for (int slot = 0; slot < HOPPER_SLOT_COUNT; slot++) {
			view.method_71468(filterStackKey(slot), class_1799.field_49266, filterStacks.get(slot));
		}

		// Slot 0 is written a second time under the legacy key, so data read through that key
		// still finds the first filter.
		view.method_71468(FILTER_STACK_LEGACY_KEY, class_1799.field_49266, filterStacks.get(FILTER_SLOT));
	}

	@Override
	public class_2596<class_2602> method_38235() {
		return class_2622.method_38585(this);
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registries) {
		return method_38244(registries);
	}

	@Override
	protected class_2561 method_17823() {
		return class_2561.method_43471(method_11010().method_26204().method_63499());
	}

	@Override
	protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
		return new FilterHopperScreenHandler(syncId, playerInventory, field_11867, this);
	}

	@Override
	public class_2338 getScreenOpeningData(class_3222 player) {
		return field_11867;
	}

	@Override
	public boolean method_5437(int slot, class_1799 stack) {
		// Only slots 0 to 4 can accept items, and only items that pass matchesFilter.
		return slot >= 0 && slot < HOPPER_SLOT_COUNT && matchesFilter(stack);
	}

	public class_1799 getFilterStack() {
		return getFilterStack(FILTER_SLOT);
	}

	public class_1799 getFilterStack(int slot) {
		// An index outside 0 to 4 gives field_8037 instead of throwing.
		if (slot < 0 || slot >= MAX_FILTER_SLOTS) {
			return class_1799.field_8037;
		}

		return filterStacks.get(slot).method_7972();
	}

	public void setFilterStack(class_1799 stack) {
		setFilterStack(FILTER_SLOT, stack);
	}

	public void setFilterStack(int slot, class_1799 stack) {
		// Inactive slots are ignored, so a filter cannot be set above the current capacity. For
		// example, at capacity 2, a request for slot 3 does nothing.
		if (slot < 0 || slot >= MAX_FILTER_SLOTS || !isFilterSlotActive(slot)) {
			return;
		}

		class_1799 normalized = normalizeFilterStack(stack);
		class_1799 current = filterStacks.get(slot);
		// Setting a stack equal to the current one returns early, so the entity is neither marked
		// changed nor updated again.
		if (class_1799.method_31577(current, normalized)) {
			return;
		}

		filterStacks.set(slot, normalized);
		onFiltersChanged();
	}

	public int getMaxFilterSlots() {
		// Clamps the capacity reported for the current block to between 1 and 5. For example, 0
		// becomes 1, 3 stays 3, and 8 becomes 5.
		return Math.max(1, Math.min(MAX_FILTER_SLOTS, ModBlocks.getFilterCapacity(method_11010().method_26204())));
	}

	public boolean isFilterSlotActive(int slot) {
		return slot >= 0 && slot < getMaxFilterSlots();
	}

	public void dropFilterStacks(class_3218 world, class_2338 pos) {
		// All five slots are handled, not just the active ones. Each non-empty filter is spawned
		// 0.9 above the base at the block's centre, then emptied.
		for (int slot = 0; slot < MAX_FILTER_SLOTS; slot++) {
			class_1799 stack = filterStacks.get(slot);
			if (stack.method_7960()) {
				continue;
			}

			class_1264.method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 0.9, pos.method_10260() + 0.5, stack.method_7972());
			filterStacks.set(slot, class_1799.field_8037);
		}

		method_5431();
	}

	private boolean matchesFilter(class_1799 candidate) {
		if (candidate.method_7960()) {
			return false;
		}

		boolean hasAnyConfiguredFilter = false;
		int maxFilterSlots = getMaxFilterSlots();
		// Only active slots are consulted, and empty ones are skipped. For example, with slot 0
		// empty and slot 1 holding some item, only that item passes.
		for (int slot = 0; slot < maxFilterSlots; slot++) {
			class_1799 filter = filterStacks.get(slot);
			if (filter.method_7960()) {
				continue;
			}

			hasAnyConfiguredFilter = true;
			// Matching uses the filter's item alone, so the one-item filter stack admits stacks of
			// that item at any count.
			if (candidate.method_31574(filter.method_7909())) {
				return true;
			}
		}

		// A filter hopper with no filter set works as a plain hopper.
		return !hasAnyConfiguredFilter;
	}

	private void onFiltersChanged() {
		method_5431();
		// Outside a class_3218 world, the entity is only marked changed and no update is sent.
		if (field_11863 instanceof class_3218 serverWorld) {
			class_2680 state = method_11010();
			field_11863.method_8413(field_11867, state, state, 2);
			serverWorld.method_14178().method_14128(field_11867);
		}
	}

	private void clearInactiveFilterSlots() {
		int activeSlots = getMaxFilterSlots();
		boolean changed = false;
		// Scans from the first inactive index upward. At capacity 2, slots 2 to 4 are cleared.
		for (int slot = activeSlots; slot < MAX_FILTER_SLOTS; slot++) {
			if (!filterStacks.get(slot).method_7960()) {
				filterStacks.set(slot, class_1799.field_8037);
				changed = true;
			}
		}

		// onFiltersChanged runs only when a slot was actually emptied, so ticks with nothing to
		// clear send no updates.
		if (changed) {
			onFiltersChanged();
		}
	}

	private static String filterStackKey(int slot) {
		return FILTER_STACK_KEY_PREFIX + slot;
	}

	private static class_1799 normalizeFilterStack(class_1799 stack) {
		// Empty input stays field_8037. Anything else goes through method_46651(1), the same step
		// for loaded and player-set filters.
		if (stack.method_7960()) {
			return class_1799.field_8037;
		}

		return stack.method_46651(1);
	}
}
