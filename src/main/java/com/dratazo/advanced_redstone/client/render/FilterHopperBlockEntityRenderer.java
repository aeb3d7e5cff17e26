/*
 * Draws a filter hopper's filter items as small flat icons above the block. Extraction first
 * clears every per-slot item state, then refills the slots whose block-entity stack is non-empty.
 * Rendering skips cleared entries and places each remaining icon at its slot's fixed offset.
 * Because both passes index by slot, slot i always lands at offsets[i].
 */
package com.dratazo.advanced_redstone.client.render;

import com.dratazo.advanced_redstone.block.entity.FilterHopperBlockEntity;
import com.dratazo.advanced_redstone.client.render.state.FilterHopperBlockEntityRenderState;

import net.minecraft.class_10442;
import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

/**
 * Renders filter items above the hopper block with consistent flat-icon style.
 */
public class FilterHopperBlockEntityRenderer implements class_827<FilterHopperBlockEntity, FilterHopperBlockEntityRenderState> {
	private final class_10442 itemModelManager;

	public FilterHopperBlockEntityRenderer(class_5614.class_5615 context) {
		this.itemModelManager = context.comp_4536();
	}

	@Override
	public FilterHopperBlockEntityRenderState method_74335() {
		return new FilterHopperBlockEntityRenderState();
	}

	@Override
	public void method_74331(FilterHopperBlockEntity blockEntity, FilterHopperBlockEntityRenderState state, float tickProgress, class_243 cameraPos, class_11683.class_11792 overlay) {
		class_827.super.method_74331(blockEntity, state, tickProgress, cameraPos, overlay);

		// Clearing first stops a slot emptied since the last extraction from showing its old item.
		for (int i = 0; i < state.filterItemStates.length; i++) {
			state.filterItemStates[i].method_65605();
		}

		if (blockEntity.method_10997() == null) {
			return;
		}

		// Indexes filterItemStates, so it relies on getMaxFilterSlots not exceeding
		// MAX_FILTER_SLOTS.
		int maxSlots = blockEntity.getMaxFilterSlots();

		for (int i = 0; i < maxSlots; i++) {
			class_1799 filterStack = blockEntity.getFilterStack(i);
			if (filterStack.method_7960()) {
				continue;
			}

			// The seed adds the slot index times 31 to the position hash, so each slot of one
			// hopper differs; slot 2 adds 62.
			itemModelManager.method_65598(
				state.filterItemStates[i],
				filterStack,
				class_811.field_4319,
				blockEntity.method_10997(),
				null,
				blockEntity.method_11016().hashCode() + i * 31
			);
		}
	}

	@Override
	public void method_3569(FilterHopperBlockEntityRenderState state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
		// One x/z offset from block centre per slot, indexed by slot: the centre, left and right
		// in a row, then two further back.
		float[][] offsets = {
			{0.0f, 0.0f},
			{-0.18f, 0.0f},
			{0.18f, 0.0f},
			{-0.09f, 0.16f},
			{0.09f, 0.16f}
		};

		for (int i = 0; i < state.filterItemStates.length; i++) {
			if (state.filterItemStates[i].method_65606()) {
				continue;
			}

			float offsetX = offsets[i][0];
			float offsetZ = offsets[i][1];

			// The push/pop pair keeps each icon's transforms from carrying over to the next slot.
			matrices.method_22903();
			matrices.method_46416(0.5f + offsetX, 0.78f, 0.5f + offsetZ);
			matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0f));
			// This shift comes before the scale, so the 0..1 icon ends up spanning -0.15..0.15
			// after scaling by 0.30, centred on its spot.
			matrices.method_46416(-0.15f, -0.15f, 0.0f);
			matrices.method_22905(0.30f, 0.30f, 0.30f);
			state.filterItemStates[i].method_65604(matrices, queue, state.field_62676, class_4608.field_21444, 0);
			matrices.method_22909();
		}
	}
}
