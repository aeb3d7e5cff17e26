/*
 * Checks the proximity detector's signal and comparator output as the player and summoned entities
 * move around it. Each test starts with the detector at POS and the player teleported away, and
 * reads SIGNAL from the block state after whole scan intervals of ten ticks.
 */
package com.dratazo.advanced_redstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dratazo.advanced_redstone.block.ProximityDetectorBlock;

import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProximityDetectorTest extends HostTest {
	private static final class_2338 POS = new class_2338(0, 64, 0);

	@BeforeEach
	void placeDetector() {
		run("place 0 64 0 advanced_redstone:proximity_detector", "tp 30 64 30");
	}

	private int signal() {
		return host.getWorld().method_8320(POS).method_11654(ProximityDetectorBlock.SIGNAL);
	}

	private int comparator() {
		return host.getWorld().getComparatorOutput(POS);
	}

	/** Moves the player, runs one full scan interval and returns the signal. */
	private int signalWithPlayerAt(String at) {
		run("tp " + at, "tick 10");
		return signal();
	}

	@Test
	void detectsPlayerWithinTenTicks() {
		// Five ticks do not reach the next scan; the sixth tick does, and the scan sets 15 on
		// every side.
		run("tp 0.5 64.5 0.5", "tick 5");
		assertEquals(0, signal());
		String info = run("tick 1", "info 0 64 0");
		assertTrue(info.contains("signal=15") && info.contains("down=15 up=15 north=15 south=15 west=15 east=15"), info);
		// After the player leaves, 15 holds for 9 ticks; the tenth tick's scan drops it to 0.
		run("tp 30 64 30", "tick 9");
		assertEquals(15, signal());
		run("tick 1");
		assertEquals(0, signal());
	}

	@Test
	void signalFallsOffWithDistanceOfTheNearestToTheRadiusEdge() {
		// 15 at the centre falls to 1 at 5 blocks and to 0 at 5.1 blocks. The summoned player 1
		// block away then sets 13, and the comparator counts 2, because the teleported player at
		// 5.1 blocks is out of range.
		assertEquals(15, signalWithPlayerAt("0.5 64.5 0.5"));
		assertEquals(1, signalWithPlayerAt("5.5 64.5 0.5"));
		assertEquals(0, signalWithPlayerAt("5.6 64.5 0.5"));
		run("summon player 0.5 64.5 4.5", "summon player 1.5 64.5 0.5", "tick 10");
		assertEquals(13, signal());
		assertEquals(2, comparator());
	}

	@Test
	void eachModeCountsOnlyItsKind() {
		run("tp 0.5 64.5 0.5", "summon zombie 0.5 64.5 3.5", "summon zombie 3.5 64.5 0.5", "summon zombie 0.5 70 0.5",
				"summon cow 0.5 64.5 1.5", "summon cow 10.5 64.5 0.5", "summon item 0.5 64.5 -2.5 minecraft:redstone 5", "tick 10");
		// Signal and comparator pairs after each sneak-use cycles the mode. Hostile counts the two
		// zombies 3 blocks away, giving 7, while the one at y 70 is out of range. Passive counts
		// the cow 1 block away, giving 13. Items counts the stack 3 blocks away as one entity.
		// Players counts only the centred player.
		int[][] expected = {{7, 2}, {13, 1}, {7, 1}, {15, 1}};
		String[] names = {"Hostile Mobs", "Passive Mobs", "Items", "Players"};
		assertEquals(15, signal());
		for (int i = 0; i < 4; i++) {
			String used = run("use 0 64 0 sneak");
			assertTrue(used.contains("[message] Mode: " + names[i]), used);
			assertEquals(expected[i][0], signal(), names[i]);
			assertEquals(expected[i][1], comparator(), names[i]);
		}
	}

	@Test
	void spectatorsAreNotCounted() {
		// A spectator at the centre gives 0 and is not counted; back in survival, the next scan
		// counts the player again.
		run("gamemode spectator");
		assertEquals(0, signalWithPlayerAt("0.5 64.5 0.5"));
		assertEquals(0, comparator());
		run("gamemode survival", "tick 10");
		assertEquals(15, signal());
		assertEquals(1, comparator());
	}

	@Test
	void comparatorCountsUpToFifteen() {
		// Seventeen cows beside the detector. Two sneak-uses switch the mode to Passive Mobs,
		// where the comparator stops at 15 even though 17 are in range.
		for (int i = 0; i < 17; i++) {
			run("summon cow 1 64 " + (i % 3));
		}
		run("use 0 64 0 sneak", "use 0 64 0 sneak");
		assertEquals(15, comparator());
	}

	@Test
	void countChangeWithSameSignalStillUpdates() {
		assertEquals(15, signalWithPlayerAt("0.5 64.5 0.5"));
		assertEquals(1, comparator());
		// Two more players at the centre keep the signal at 15, yet the comparator must rise from
		// 1 to 3.
		run("summon player 0.5 64.5 0.5", "summon player 0.6 64.5 0.5", "tick 10");
		assertEquals(15, signal());
		assertEquals(3, comparator());
	}
}
