/*
 * Holds one item render state per filter slot, all created up front so the renderer can clear and
 * refill them by slot index without null checks.
 */
package com.dratazo.advanced_redstone.client.render.state;

import com.dratazo.advanced_redstone.block.entity.FilterHopperBlockEntity;

import net.minecraft.class_10444;
import net.minecraft.class_11954;

public class FilterHopperBlockEntityRenderState extends class_11954 {
	public final class_10444[] filterItemStates = new class_10444[FilterHopperBlockEntity.MAX_FILTER_SLOTS];

	public FilterHopperBlockEntityRenderState() {
		for (int i = 0; i < filterItemStates.length; i++) {
			filterItemStates[i] = new class_10444();
		}
	}
}
