/*
 * Runs host commands to check two client-side outputs: where filter items are drawn on a filter
 * hopper, and which particles the devices emit over a tick window. Each test starts from the fresh
 * world HostTest creates, so DEVICES is placed anew every time.
 */
package com.dratazo.advanced_redstone;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClientRenderParticlesTest extends HostTest {
	/**
	 * Device placements shared by both particle tests; the transmitter at 11 1 0 sits right beside
	 * the detector at 10 1 0.
	 */
	private static final String[] DEVICES = {"place 10 1 0 advanced_redstone:proximity_detector",
			"place 11 1 0 advanced_redstone:quantum_transmitter", "place -5 1 0 advanced_redstone:quantum_receiver",
			"place 0 1 -10 advanced_redstone:redstone_timer"};

	@Test
	void rendererDrawsEachSetFilterFlatAtItsSlotOffset() {
		run("place 0 1 3 advanced_redstone:filter_hopper_3", "give minecraft:redstone 5", "give minecraft:iron_ingot 3");
		// The slot clicks put one redstone into filter slot 0 and one iron ingot into filter slot
		// 2, returning the rest each time. Slot 0 renders at x 0.500 and slot 2 at 0.680, so each
		// slot shifts 0.09 along x at the same height, 0.78 above the block.
		run("use 0 1 3", "slot 37", "slot 0", "slot 37", "slot 38", "slot 2", "slot 38");
		String out = run("render 0 1 3");
		assertTrue(out.contains("Rendered 0 1 3: 2 item(s)"), out);
		assertTrue(out.contains("minecraft:redstone x1 at (0.500, 1.780, 3.500) scale 0.30"), out);
		assertTrue(out.contains("minecraft:iron_ingot x1 at (0.680, 1.780, 3.500) scale 0.30"), out);
		// Clearing filter slot 0 must drop the redstone from the render while the iron keeps its
		// slot-2 offset.
		run("slot 0", "slot 37");
		out = run("render 0 1 3");
		assertTrue(out.contains("Rendered 0 1 3: 1 item(s)") && out.contains("iron_ingot x1 at (0.680,"), out);
	}

	@Test
	void poweredDevicesEmitTheirParticles() {
		run(DEVICES);
		run("tp 10 1 1");
		// Two 100-tick windows, each followed by a particle listing; the assertions search the
		// combined output.
		String out = run("tick 100", "particles", "tick 100", "particles");
		assertTrue(out.contains("  10 1 0 minecraft:dust{color=#FF4040,scale=0.80}"), out);
		assertTrue(out.contains("  11 1 0 minecraft:portal"), out);
		assertTrue(out.contains("  -5 1 0 minecraft:portal"), out);
		assertTrue(out.contains("  0 1 -10 minecraft:dust{color=#FF4444,scale=0.90}"), out);
	}

	@Test
	void unpoweredDevicesEmitNone() {
		run(DEVICES);
		// With the player never moved near the detector, the 30-tick window must report no
		// particles at all.
		run("tick 30");
		String out = run("particles");
		assertTrue(out.contains("Particles in the last 30 tick(s): none"), out);
	}
}
