/*
 * Drives the mod's redstone timer and pulse relay through a scripted host: run sends commands that
 * place, break and use blocks and advance ticks. After each command, the tests read block state
 * properties, emitted power or comparator output from the server world, and sometimes the client
 * world's copy of the state. Timing is written as absolute world times through tickTo, so each
 * test reads as a schedule of ticks.
 */
package com.dratazo.advanced_redstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dratazo.advanced_redstone.block.PulseRelayBlock;
import com.dratazo.advanced_redstone.block.RedstoneTimerBlock;
import com.dratazo.advanced_redstone.block.entity.PulseRelayBlockEntity;
import com.dratazo.advanced_redstone.block.entity.RedstoneTimerBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2457;
import net.minecraft.class_2680;
import net.minecraft.class_2769;

import org.junit.jupiter.api.Test;

class TimerRelayTest extends HostTest {
	/**
	 * Every test puts the block under test here, and get reads its properties from the server
	 * world.
	 */
	private static final class_2338 A = new class_2338(0, 64, 0);

	private <T extends Comparable<T>> T get(class_2769<T> property) {
		class_2680 state = host.getWorld().method_8320(A);
		return state.method_11654(property);
	}

	/**
	 * Subtracts the world's current method_75260 value from the target and runs that many ticks,
	 * so targets are absolute: at 39, tickTo(40) runs "tick 1".
	 */
	private void tickTo(long time) {
		run("tick " + (time - host.getWorld().method_75260()));
	}

	@Test
	void timerPulsesTwoTicksEachInterval() {
		run("place 0 64 0 advanced_redstone:redstone_timer");
		// With the default interval, the checks put the pulse's start at 40 and its end at 42, so
		// the pulse lasts two ticks; the next pulse is due at 80.
		tickTo(39);
		assertEquals(false, get(RedstoneTimerBlock.POWERED));
		tickTo(40);
		for (class_2350 side : class_2350.values()) {
			assertEquals(15, host.getWorld().getPowerGivenTo(A, side), side.asString());
		}
		assertEquals(15, host.getWorld().method_49804(new class_2338(0, 65, 0)));
		tickTo(41);
		assertEquals(true, get(RedstoneTimerBlock.POWERED));
		tickTo(42);
		assertEquals(false, get(RedstoneTimerBlock.POWERED));
		tickTo(80);
		// The client world's copy also shows POWERED at 80, so the pulse reaches the client-side
		// state.
		assertEquals(true, host.getClientWorld().method_8320(A).method_11654(RedstoneTimerBlock.POWERED));
	}

	@Test
	void timerBesideAWirePulsesThroughIt() {
		run("place 0 64 0 advanced_redstone:redstone_timer", "place 1 64 0 minecraft:redstone_wire", "place 2 64 0 minecraft:redstone_wire",
				"place -1 64 0 advanced_redstone:quantum_transmitter");
		tickTo(41);
		assertEquals(true, get(RedstoneTimerBlock.POWERED));
		// Wire two blocks away reads 14: the wire beside the timer gets 15, and each further wire
		// step loses one.
		assertEquals(14, host.getWorld().method_8320(new class_2338(2, 64, 0)).method_11654(class_2457.field_11432));
		tickTo(42);
		assertEquals(false, get(RedstoneTimerBlock.DISABLED));
		tickTo(80);
		assertEquals(true, get(RedstoneTimerBlock.POWERED));
	}

	@Test
	void relayPulsesForPulseTicksOnAnEdge() {
		run("place 0 64 0 advanced_redstone:pulse_relay");
		String out = run("use 0 64 0 sneak");
		assertTrue(out.contains("[message] Pulse Duration: 2 tick(s)"), out);
		// The comparator output equals the pulse duration, here 2.
		assertEquals(2, host.getWorld().getComparatorOutput(A));
		run("place 1 64 0 redstone_block", "tick");
		assertEquals(true, get(PulseRelayBlock.POWERED));
		assertEquals(15, host.getWorld().getPowerGivenTo(A, class_2350.field_11033));
		// The input appeared at t and the relay is on at t+1 and off at t+2, so a duration of 2
		// ends two ticks after the edge.
		run("tick");
		assertEquals(false, get(PulseRelayBlock.POWERED));
	}

	@Test
	void timerDisabledByPowerDropsPulseAndRestartsFullInterval() {
		run("place 0 64 0 advanced_redstone:redstone_timer");
		tickTo(60);
		// The block above disables the timer within the same call, without any tick.
		run("place 0 65 0 redstone_block");
		assertEquals(true, get(RedstoneTimerBlock.DISABLED));
		tickTo(200);
		run("break 0 65 0");
		assertEquals(false, get(RedstoneTimerBlock.DISABLED));
		// Released at 200, the timer stays off through 239 and pulses at 240, 40 ticks later.
		tickTo(239);
		assertEquals(false, get(RedstoneTimerBlock.POWERED));
		tickTo(240);
		assertEquals(true, get(RedstoneTimerBlock.POWERED));
		run("place -1 64 0 redstone_block");
		// Side power during a pulse clears POWERED at once, with no tick in between.
		assertEquals(false, get(RedstoneTimerBlock.POWERED));
	}

	@Test
	void relayHeldInputDoesNotRetriggerAndNewEdgeRestarts() {
		run("place 0 64 0 advanced_redstone:pulse_relay", "use 0 64 0 sneak", "use 0 64 0 sneak", "use 0 64 0 sneak");
		assertEquals(4, get(PulseRelayBlock.PULSE));
		// With duration 4, the edge at t ends by t+4 even though a second source is added at t+2
		// while the first input is held.
		run("place 1 64 0 redstone_block", "tick 2", "place -1 64 0 redstone_block", "tick 2");
		assertEquals(false, get(PulseRelayBlock.POWERED));
		// After the edge from above at e, swapping to a source below at e+2 with no tick between
		// acts as a new edge: the relay is still on at e+5 and goes off at e+6, where the first
		// edge alone would have ended at e+4.
		run("break 1 64 0", "break -1 64 0", "tick", "place 0 65 0 redstone_block", "tick 2", "break 0 65 0", "place 0 63 0 redstone_block", "tick 3");
		assertEquals(true, get(PulseRelayBlock.POWERED));
		run("tick");
		assertEquals(false, get(PulseRelayBlock.POWERED));
		assertTrue(run("use 0 64 0 sneak").contains("Pulse Duration: 1 tick(s)"));
	}

	@Test
	void pulseDurationAndIntervalClamp() {
		run("place 0 64 0 advanced_redstone:pulse_relay", "place 0 64 2 advanced_redstone:redstone_timer");
		PulseRelayBlockEntity relay = (PulseRelayBlockEntity) host.getWorld().method_8321(A);
		RedstoneTimerBlockEntity timer = (RedstoneTimerBlockEntity) host.getWorld().method_8321(new class_2338(0, 64, 2));
		// The duration clamps to 1..4 (9 gives 4, 0 gives 1) and the interval to 1..10 seconds (15
		// gives 10, −3 gives 1).
		relay.setPulseDuration(9);
		assertEquals(4, get(PulseRelayBlock.PULSE));
		relay.setPulseDuration(0);
		assertEquals(1, get(PulseRelayBlock.PULSE));
		timer.setIntervalSeconds(15);
		assertEquals(10, timer.method_11010().method_11654(RedstoneTimerBlock.INTERVAL));
		timer.setIntervalSeconds(-3);
		assertEquals(1, timer.method_11010().method_11654(RedstoneTimerBlock.INTERVAL));
		// The clamped interval also appears in the client world's copy.
		assertEquals(1, host.getClientWorld().method_8320(new class_2338(0, 64, 2)).method_11654(RedstoneTimerBlock.INTERVAL));
		// A 1-second interval has pulsed 20 ticks after placement, which matches 20 ticks per
		// second.
		run("tick 20");
		assertEquals(true, timer.method_11010().method_11654(RedstoneTimerBlock.POWERED));
	}
}
