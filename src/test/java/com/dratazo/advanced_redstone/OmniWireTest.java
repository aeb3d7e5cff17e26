/*
 * Checks the sneak-use toggle that decides whether a redstone wire powers every side. The hopper
 * beside the middle wire shows the effect, sides() reads the power given in all six directions,
 * and omni() reads the toggle kept in RedstoneOmniState. Toggles are kept per position, saved to a
 * data file, restored on restart and forgotten when the wire is broken.
 */
package com.dratazo.advanced_redstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import com.dratazo.advanced_redstone.networking.RedstoneOmniState;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2377;
import net.minecraft.class_2457;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class OmniWireTest extends HostTest {
	/**
	 * WIRE is the middle wire of line(); HOPPER sits south of it, off the line of wires.
	 */
	static final class_2338 WIRE = new class_2338(2, 64, 0), HOPPER = new class_2338(2, 64, 1);

	/** Detector (player beside it) feeding wires 1..3 along x; a hopper south of the middle wire. */
	void line() {
		// The player stands close enough to the detector that the wires carry power after the 10
		// ticks.
		run("tp 0 64 2", "place 0 64 0 advanced_redstone:proximity_detector", "place 1 64 0 minecraft:redstone_wire",
				"place 2 64 0 minecraft:redstone_wire", "place 3 64 0 minecraft:redstone_wire", "place 2 64 1 minecraft:hopper", "tick 10");
	}

	boolean hopperEnabled() {
		// A vanilla hopper's ENABLED is false while it is powered, so false here means the wire
		// powers it.
		return host.getWorld().method_8320(HOPPER).method_11654(class_2377.ENABLED);
	}

	String sides(class_2338 pos) {
		StringBuilder out = new StringBuilder();
		// Powers for each class_2350 value, space-joined in values() order.
		for (class_2350 side : class_2350.values()) {
			out.append(host.getWorld().getPowerGivenTo(pos, side)).append(' ');
		}
		return out.toString().trim();
	}

	boolean omni(class_2338 pos) {
		return RedstoneOmniState.get(host.getServer()).isEnabled(host.getWorld(), pos);
	}

	@Test
	void sneakUseSwitchesOmniOutputAndTheSideBlockFollows() {
		line();
		assertFalse(hopperEnabled());
		// The first sneak-use turns the output off, which releases the hopper; the second turns it
		// back on.
		assertTrue(run("use 2 64 0 sneak").contains("Omni Wire Output: OFF"));
		assertTrue(hopperEnabled());
		assertTrue(run("use 2 64 0 sneak").contains("Omni Wire Output: ON"));
		assertFalse(hopperEnabled());
		// In adventure mode the sneak-use leaves the toggle on, and a plain use on a new wire does
		// not turn it off either.
		run("gamemode adventure", "use 2 64 0 sneak", "gamemode survival");
		assertTrue(omni(WIRE));
		run("place 9 64 9 minecraft:redstone_wire", "use 9 64 9");
		assertTrue(omni(new class_2338(9, 64, 9)));
	}

	@Test
	void everySidePoweredOnlyWhileOmniIsOn() {
		line();
		assertEquals("10 10 10 10 10 10", sides(WIRE));
		run("use 2 64 0 sneak");
		// With omni off the server world gives no power north or south, while the client world
		// still reports 10 to the south.
		assertEquals(0, host.getWorld().getPowerGivenTo(WIRE, class_2350.field_11043) + host.getWorld().getPowerGivenTo(WIRE, class_2350.field_11035));
		assertEquals(10, host.getClientWorld().getPowerGivenTo(WIRE, class_2350.field_11035));
	}

	@Test
	void wiresGivePowerOffGivesZero() throws Exception {
		line();
		// Sets the wire block's field_11438 to false through reflection, and restores it in
		// finally so later tests see the normal wire. While it is false, every side must read 0.
		Field gate = class_2457.class.getDeclaredField("field_11438");
		gate.setAccessible(true);
		Object wire = host.getWorld().method_8320(WIRE).method_26204();
		gate.set(wire, false);
		try {
			assertEquals("0 0 0 0 0 0", sides(WIRE));
		} finally {
			gate.set(wire, true);
		}
	}

	@Test
	void togglesPersistThroughTheCodec() throws Exception {
		line();
		// Wires 2 and 1 end up off, and wire 3, toggled twice, ends up on; the save writes the
		// disabled positions to the data file.
		run("use 2 64 0 sneak", "use 3 64 0 sneak", "use 3 64 0 sneak", "use 1 64 0 sneak", "save");
		assertTrue(Files.readString(worldDir.resolve("data/advanced_redstone_redstone_omni.json")).contains("disabled_positions"));
		run("restart", "tick 10");
		assertFalse(omni(WIRE));
		assertFalse(omni(new class_2338(1, 64, 0)));
		assertTrue(omni(new class_2338(3, 64, 0)));
		// After the restart the middle wire is still off, so the hopper stays enabled.
		assertTrue(hopperEnabled());
		host.stop();
		// An empty JSON object in the data file loads as no disabled positions, so the wire powers
		// every side again.
		Files.writeString(worldDir.resolve("data/advanced_redstone_redstone_omni.json"), "{}");
		host = Main.start(worldDir, new PrintStream(OutputStream.nullOutputStream()));
		assertTrue(omni(WIRE));
		assertEquals("10 10 10 10 10 10", sides(WIRE));
	}

	@Test
	void removingAWireForgetsItsToggle() {
		line();
		// Breaking the middle wire drops its toggle but keeps the neighbour's. A new wire placed
		// there starts on and powers the hopper again.
		run("use 2 64 0 sneak", "use 3 64 0 sneak", "break 2 64 0");
		assertTrue(omni(WIRE));
		assertFalse(omni(new class_2338(3, 64, 0)));
		run("place 2 64 0 minecraft:redstone_wire", "tick 1");
		assertEquals("10 10 10 10 10 10", sides(WIRE));
		assertFalse(hopperEnabled());
	}
}
