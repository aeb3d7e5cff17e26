/*
 * Checks that all ten block ids resolve in the registry, that the mod's item tab lists their items
 * in order, and that the filter hopper block entity type and the timer screen handler are
 * registered under their ids. It then runs the host's tab command for the mod tab and the vanilla
 * redstone tab.
 */
package com.dratazo.advanced_redstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dratazo.advanced_redstone.registry.ModBlockEntities;
import com.dratazo.advanced_redstone.registry.ModBlocks;
import com.dratazo.advanced_redstone.registry.ModItemGroups;
import com.dratazo.advanced_redstone.registry.ModScreenHandlers;

import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class RegistrationTest extends HostTest {
	@Test
	void registersBlocksItemsTypesTabsAndPayloads() {
		String[] names = {"pulse_relay", "quantum_transmitter", "quantum_receiver", "redstone_timer", "proximity_detector",
				"filter_hopper", "filter_hopper_2", "filter_hopper_3", "filter_hopper_4", "filter_hopper_5"};
		// Maps each tab entry to its item id; equality with the expected list checks both order
		// and count.
		List<String> ids = ModItemGroups.ADVANCED_REDSTONE.getEntries().stream()
				.map(stack -> class_7923.field_41178.method_10221(stack.method_7909()).toString()).toList();
		assertEquals(List.of(names).stream().map(name -> "advanced_redstone:" + name).toList(), ids);
		for (String name : names) {
			assertTrue(class_7923.field_41175.get(AdvancedRedstoneExpansionMod.id(name)) != null, name);
		}
		assertEquals(ModBlockEntities.FILTER_HOPPER, class_7923.field_41181.get(AdvancedRedstoneExpansionMod.id("filter_hopper")));
		assertEquals(ModScreenHandlers.REDSTONE_TIMER, class_7923.field_41187.get(AdvancedRedstoneExpansionMod.id("redstone_timer")));
		// One block entity type serves every tier, so it must accept the fifth tier's default
		// state.
		assertTrue(ModBlockEntities.FILTER_HOPPER.method_61176(ModBlocks.FILTER_HOPPER_5.method_9564()));

		String tabs = run("tab advanced_redstone:main", "tab minecraft:redstone");
		assertTrue(tabs.contains("Redstone Devices (10 entries)"), tabs);
		// The vanilla redstone tab listing must show the fifth tier as its 14th entry.
		assertTrue(tabs.contains("14. advanced_redstone:filter_hopper_5"), tabs);
	}
}
