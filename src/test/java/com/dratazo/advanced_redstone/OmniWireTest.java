package com.dratazo.advanced_redstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import com.dratazo.advanced_redstone.networking.RedstoneOmniState;

import net.minecraft.class_1269;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2377;
import net.minecraft.class_2457;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class OmniWireTest extends HostTest {
	static final class_2338 WIRE = new class_2338(2, 64, 0), HOPPER = new class_2338(2, 64, 1);

	/** Detector (player beside it) feeding wires 1..3 along x; a hopper south of the middle wire. */
	void line() {
		run("tp 0 64 2", "place 0 64 0 advanced_redstone:proximity_detector", "place 1 64 0 minecraft:redstone_wire",
				"place 2 64 0 minecraft:redstone_wire", "place 3 64 0 minecraft:redstone_wire", "place 2 64 1 minecraft:hopper", "tick 10");
	}

	boolean hopperEnabled() {
		return host.getWorld().method_8320(HOPPER).method_11654(class_2377.ENABLED);
	}

	String sides(class_2338 pos) {
		StringBuilder out = new StringBuilder();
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
		assertTrue(run("use 2 64 0 sneak").contains("Omni Wire Output: OFF"));
		assertTrue(hopperEnabled());
		assertTrue(run("use 2 64 0 sneak").contains("Omni Wire Output: ON"));
		assertFalse(hopperEnabled());
		run("place 9 64 9 minecraft:redstone_wire", "use 9 64 9");
		assertTrue(omni(new class_2338(9, 64, 9)));
		assertFalse(host.getWorld().method_8320(new class_2338(9, 64, 9)).method_11654(class_2457.NORTH));
	}

	@Test
	void everySidePoweredOnlyWhileOmniIsOn() throws Exception {
		line();
		class_2680 state = host.getWorld().method_8320(WIRE);
		Method strong = class_4970.class.getDeclaredMethod("method_9603", class_2680.class, class_1922.class, class_2338.class, class_2350.class);
		strong.setAccessible(true);
		assertEquals("10 10 10 10 10 10", sides(WIRE));
		assertEquals(10, strong.invoke(state.method_26204(), state, host.getWorld(), WIRE, class_2350.field_11043));
		run("use 2 64 0 sneak");
		assertEquals("10 0 0 0 10 10", sides(WIRE));
		assertEquals(0, strong.invoke(state.method_26204(), state, host.getWorld(), WIRE, class_2350.field_11043));
		assertEquals("11 11 11 11 11 11", sides(new class_2338(1, 64, 0)));
		assertEquals(10, host.getClientWorld().getPowerGivenTo(WIRE, class_2350.field_11035));
		host.getPlayer().setSneaking(true);
		assertEquals(class_1269.field_5812, host.getClientWorld().useBlock(WIRE, host.getPlayer(), new class_3965(WIRE, class_2350.field_11036)));
		assertFalse(omni(WIRE));
	}

	@Test
	void wiresGivePowerOffGivesZero() throws Exception {
		line();
		assertEquals("11 10 9", host.getWorld().method_8320(new class_2338(1, 64, 0)).method_11654(class_2457.field_11432) + " "
				+ host.getWorld().method_8320(WIRE).method_11654(class_2457.field_11432) + " "
				+ host.getWorld().method_8320(new class_2338(3, 64, 0)).method_11654(class_2457.field_11432));
		run("use 3 64 0 sneak");
		Field gate = class_2457.class.getDeclaredField("field_11438");
		gate.setAccessible(true);
		Object wire = host.getWorld().method_8320(WIRE).method_26204();
		gate.set(wire, false);
		try {
			assertEquals("0 0 0 0 0 0", sides(WIRE));
			assertEquals("0 0 0 0 0 0", sides(new class_2338(3, 64, 0)));
		} finally {
			gate.set(wire, true);
		}
		run("tp 50 64 50", "tick 10");
		assertEquals("0 0 0 0 0 0", sides(WIRE));
		assertTrue(hopperEnabled());
	}

	@Test
	void togglesPersistThroughTheCodec() throws Exception {
		line();
		run("use 2 64 0 sneak", "use 3 64 0 sneak", "use 3 64 0 sneak", "use 1 64 0 sneak", "save");
		assertTrue(Files.readString(worldDir.resolve("data/advanced_redstone_redstone_omni.json")).contains("disabled_positions"));
		run("restart", "tick 10");
		assertFalse(omni(WIRE));
		assertFalse(omni(new class_2338(1, 64, 0)));
		assertTrue(omni(new class_2338(3, 64, 0)));
		assertTrue(hopperEnabled());
		host.stop();
		Files.writeString(worldDir.resolve("data/advanced_redstone_redstone_omni.json"), "{}");
		host = Main.start(worldDir, new PrintStream(OutputStream.nullOutputStream()));
		assertTrue(omni(WIRE));
		assertTrue(omni(new class_2338(1, 64, 0)));
		assertEquals("10 10 10 10 10 10", sides(WIRE));
	}

	@Test
	void removingAWireForgetsItsToggle() {
		line();
		run("use 2 64 0 sneak", "use 3 64 0 sneak", "break 2 64 0");
		assertTrue(omni(WIRE));
		assertFalse(omni(new class_2338(3, 64, 0)));
		run("place 2 64 0 minecraft:redstone_wire", "tick 1");
		assertEquals("10 10 10 10 10 10", sides(WIRE));
		assertFalse(hopperEnabled());
	}
}
