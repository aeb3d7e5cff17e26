/*
 * Drives each device's screen through host commands: opening it, reading the printed screen text,
 * clicking its button and checking the block afterwards. has() splits the expected text on | and
 * asserts each part, so one string lists several required pieces. Other tests cover the filter
 * slot rules and quick-move order in the filter hopper screen, the distance limit on config
 * payloads and screens refreshing from the server each tick.
 */
package com.dratazo.advanced_redstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dratazo.advanced_redstone.block.entity.FilterHopperBlockEntity;
import com.dratazo.advanced_redstone.networking.payload.PulseRelayConfigPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1802;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class ScreenTest extends HostTest {
	private void has(String out, String texts) {
		for (String text : texts.split("\\|")) {
			assertTrue(out.contains(text), text + " in:\n" + out);
		}
	}

	@Test
	void eachBlockOpensItsScreenWithItsValuesAndItsButtonChangesTheBlock() {
		// Each row holds a position, a block name, a button label, the text expected on opening
		// after 25 ticks and the text expected after one click and a tick. The timer, for example,
		// shows 25 / 40 with 15 ticks left, and - halves its interval from 40 to 20 ticks.
		String[][] rows = {
				{"-2 64 0", "redstone_timer", "-", "Screen: Timer|Interval: 2 s|Status: Waiting|Tick Progress: 25 / 40|Next Pulse In: 15 ticks|INT 40", "Interval: 1 s|INT 20"},
				{"3 64 0", "quantum_receiver", "+", "Screen: Quantum Receiver|Channel: 1|Received Signal: 9|SIG 9", "Channel: 2|Received Signal: 0|CH 2"},
				{"0 64 0", "quantum_transmitter", "+", "Screen: Quantum Transmitter|Channel: 1|Input Signal: 9", "Channel: 2|CH 2"},
				{"1 64 0", "proximity_detector", ">", "Screen: Proximity Detector|Mode: Players|Detected Entities: 1|Output Signal: 9", "Mode: Hostile Mobs"},
				{"5 64 0", "pulse_relay", "+", "Screen: Pulse Relay|Pulse Length: 1 tick(s)|TICKS 1", "Pulse Length: 2 tick(s)|TICKS 2"}};
		run("tp 0.5 64 2.5");
		for (String[] row : rows) {
			run("place " + row[0] + " advanced_redstone:" + row[1]);
		}
		run("tick 25");
		for (String[] row : rows) {
			has(run("use " + row[0], "screen"), row[3] + "|drew: armor_stand wearing advanced_redstone:" + row[1]);
			has(run("click " + row[2], "tick", "screen"), row[4]);
		}
		// The button changes reached the block states, not only the screens: pulse 2 on the relay
		// and mode 1 on the detector.
		has(run("info 5 64 0", "info 1 64 0"), "pulse=2|mode=1");
	}

	@Test
	void filterHopperScreenTakesOneFilterPerActiveSlotAndQuickMovesHopperFirst() {
		run("tp 0.5 64 2.5", "place 0 64 0 advanced_redstone:filter_hopper_3", "give minecraft:redstone 320", "give minecraft:iron_ingot 10");
		// Tier III opens with three active filter slots; slots 3 and 4 are shown as inactive.
		has(run("use 0 64 0", "screen"), "Screen: Filter Hopper III|Filter Slots: 3|Allowed Item: Any|slot 3: inactive|slot 4: inactive|Hopper Buffer"
				+ "|drew: armor_stand wearing advanced_redstone:filter_hopper");
		FilterHopperBlockEntity hopper = (FilterHopperBlockEntity) host.getWorld().method_8321(new class_2338(0, 64, 0));
		// Clicking slot 0 with the held iron leaves one ingot as the filter and keeps nine on the
		// cursor; inactive slot 3 takes nothing.
		has(run("slot 42", "slot 0", "slot 3", "slot 42"), "Slot 0: minecraft:iron_ingot x1, cursor: minecraft:iron_ingot x9"
				+ "|Slot 3: empty, cursor: minecraft:iron_ingot x9|Slot 42: minecraft:iron_ingot x9, cursor: empty");
		assertTrue(hopper.getFilterStack(0).method_31574(class_1802.field_8620));
		has(run("screen"), "Allowed Items: Iron Ingot");
		// Quick-moving the nine ingots from slot 42 lands them in slot 45 rather than in a filter
		// slot.
		has(run("slot 42 shift", "slot 5 shift", "screen"), "Slot 42: empty|Slot 5: empty|slot 45: minecraft:iron_ingot x9");
		run("slot 37 shift", "slot 38 shift", "slot 39 shift", "slot 40 shift", "slot 41 shift");
		// Quick-moving from slot 45 puts one ingot into each empty active filter, 1 and 2, leaving
		// 9 - 2 = 7; filter 3 stays empty.
		String out = run("slot 45 shift", "screen");
		has(out, "Slot 45: minecraft:iron_ingot x7|slot 1: minecraft:iron_ingot x1|slot 2: minecraft:iron_ingot x1|slot 9: minecraft:redstone x64"
				+ "|Allowed Items: Iron Ingot, Iron Ingot, Iron Ingot");
		assertTrue(hopper.getFilterStack(2).method_31574(class_1802.field_8620) && hopper.getFilterStack(3).method_7960());
		// Taking filter 0 back empties it; the trailing newline ensures exactly two Iron Ingot
		// entries remain.
		has(run("slot 0", "screen"), "Slot 0: empty, cursor: minecraft:iron_ingot x1|Allowed Items: Iron Ingot, Iron Ingot\n");
		assertTrue(hopper.getFilterStack(0).method_7960());
		// Reopening shows what the block kept: filter 1, and eight ingots in slot 45, the seven
		// plus the one that was on the cursor.
		has(run("close", "use 0 64 0", "screen"), "slot 1: minecraft:iron_ingot x1|slot 45: minecraft:iron_ingot x8");
	}

	@Test
	void configPayloadsApplyOnlyToLoadedBlocksWithinEightBlocks() {
		// At z 8.5 the player is exactly 8 blocks from the relay's centre, so the click applies.
		// At 8.6 it is refused, the screen closes and pulse stays 2.
		run("place 0 64 0 advanced_redstone:pulse_relay", "tp 0.5 64.5 8.5", "use 0 64 0", "click +", "tick");
		has(run("screen"), "Pulse Length: 2 tick(s)");
		run("click +", "tp 0.5 64.5 8.6", "tick");
		has(run("screen", "info 0 64 0"), "No screen open|pulse=2");
		assertEquals(null, host.getPlayer().currentScreenHandler);
		run("tp 1001.5 64.5 0.5");
		// The player stands by 1001 64 0, but no relay is there; the payload must leave that
		// position as air.
		ClientPlayNetworking.send(new PulseRelayConfigPayload(new class_2338(1001, 64, 0), 4));
		has(run("tick", "info 1001 64 0"), "Block at 1001 64 0: minecraft:air\n");
	}

	@Test
	void openScreensShowTheServersPropertiesAfterEachTick() {
		run("tp 0.5 64 2.5", "place 0 64 0 advanced_redstone:redstone_timer", "use 0 64 0");
		// After 40 ticks the timer is mid-pulse, with 0 ticks to the next one.
		has(run("tick 40", "screen"), "Status: Active Pulse|Next Pulse In: 0 ticks");
		// The detector placed beside the timer sees the nearby player and powers it, and within 12
		// ticks the open screen shows the disabled state.
		has(run("place 1 64 0 advanced_redstone:proximity_detector", "tick 12", "screen"),
				"Status: Disabled by Redstone|Tick Progress: Disabled|Next Pulse In: Disabled|NEXT --");
	}
}
