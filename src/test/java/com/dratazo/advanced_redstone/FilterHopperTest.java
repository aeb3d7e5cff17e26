/*
 * Checks the filter hopper block entity on a running host: filters set through the screen,
 * transfer from a hopper above, client sync, saving and loading level.json, legacy save keys,
 * capacity per tier and drops on breaking. The helpers read block entities and class_1542 entities
 * by position, and load() writes level.json and restarts the host, so tests that call it start
 * from exactly the given blocks and block entities.
 */
package com.dratazo.advanced_redstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import com.dratazo.advanced_redstone.block.entity.FilterHopperBlockEntity;
import com.dratazo.advanced_redstone.registry.ModBlocks;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2614;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class FilterHopperTest extends HostTest {
	/**
	 * Single-item stacks reused as filter values and insertion probes.
	 */
	private static final class_1799 REDSTONE = new class_1799(class_1802.field_8725), QUARTZ = new class_1799(class_1802.field_8155);

	/**
	 * Every helper works at z 0; x and y pick the block.
	 */
	private class_2586 at(class_1937 world, int x, int y) {
		return world.method_8321(new class_2338(x, y, 0));
	}

	private FilterHopperBlockEntity fh(int x) {
		return (FilterHopperBlockEntity) at(host.getWorld(), x, 64);
	}

	private List<String> items() {
		// Lists each class_1542 entity's stack as text, sorted so assertions don't depend on spawn
		// order.
		return host.getWorld().getEntities().stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).getStack().toString()).sorted().toList();
	}

	private void load(String blocks, String entities) throws Exception {
		// Stops the running host before writing level.json, then starts a new host on the same
		// directory so it loads the written blocks and block entities.
		host.stop();
		Files.writeString(worldDir.resolve("level.json"), "{\"blocks\":[" + blocks + "],\"block_entities\":[" + entities + "]}");
		host = Main.start(worldDir, new PrintStream(OutputStream.nullOutputStream()));
	}

	@Test // job 8: a filter set in the screen lets only redstone in from the hopper above; clients see it; it survives restart
	void filtersTransferFromScreenAndRestart() throws Exception {
		// The slot clicks set a single redstone filter. Of the items summoned above the vanilla
		// hopper, only redstone passes down into the filter hopper within 60 ticks; the iron stays
		// in the upper hopper's first slot.
		run("place 0 65 0 minecraft:hopper", "place 0 64 0 advanced_redstone:filter_hopper", "give minecraft:redstone 2",
				"use 0 64 0", "slot 37", "slot 0", "close", "summon item 0.5 66.2 0.5 minecraft:iron_ingot 2",
				"summon item 0.5 66.2 0.5 minecraft:redstone 3", "tick 60");
		assertEquals("3 minecraft:redstone", fh(0).method_5438(0).toString());
		assertEquals("2 minecraft:iron_ingot", ((class_2614) at(host.getWorld(), 0, 65)).method_5438(0).toString());
		// The client world's copy of the block entity must hold the same filter.
		assertTrue(((FilterHopperBlockEntity) at(host.getClientWorld(), 0, 64)).getFilterStack().method_31574(class_1802.field_8725));
		run("restart");
		// Whitespace is removed so the check holds however level.json is formatted.
		assertTrue(Files.readString(worldDir.resolve("level.json")).replaceAll("\\s", "").contains("\"FilterStack\":{\"id\":\"minecraft:redstone\""));
		assertEquals("1 minecraft:redstone", fh(0).getFilterStack().toString());
		assertEquals("3 minecraft:redstone", fh(0).method_5438(0).toString());
	}

	@Test // job 10: a filter hopper saved under the vanilla hopper id loads as a filter hopper; a vanilla hopper stays one
	void legacyHopperIdLoadsAsFilterHopper() throws Exception {
		// Shared tail of both block entity entries: the vanilla hopper id with a FilterStack of
		// five redstone. Each entry prefixes its own x.
		String entity = "\"id\":\"minecraft:hopper\",\"y\":64,\"z\":0,\"FilterStack\":{\"id\":\"minecraft:redstone\",\"count\":5}}";
		load("{\"x\":0,\"y\":64,\"z\":0,\"state\":\"advanced_redstone:filter_hopper\"},{\"x\":2,\"y\":64,\"z\":0,\"state\":\"minecraft:hopper\"}",
				"{\"x\":0," + entity + ",{\"x\":2,\"Items\":[{\"Slot\":0,\"id\":\"minecraft:quartz\",\"count\":3}]," + entity);
		// At x 0 the block is a filter hopper, so the entry loads as one, with the filter reduced
		// to a single redstone. At x 2 the vanilla hopper keeps its quartz and ignores
		// FilterStack.
		assertEquals("1 minecraft:redstone", fh(0).getFilterStack().toString());
		assertEquals("3 minecraft:quartz", ((class_2614) at(host.getWorld(), 2, 64)).method_5438(0).toString());
		// Items dropped onto x 0: the redstone passes the filter, and the quartz is left lying as
		// the only item entity.
		run("summon item 0.5 65 0.5 minecraft:quartz 2", "summon item 0.5 65 0.5 minecraft:redstone 2", "tick 10");
		assertEquals(List.of("2 minecraft:quartz"), items());
	}

	@Test // the bare FilterStack key counts only when every FilterStackN is empty; slots beyond the tier are emptied on load
	void legacyKeyAndInactiveSlotsOnLoad() throws Exception {
		// A two-filter tier saved with the bare key, FilterStack1 and FilterStack3. Because
		// FilterStack1 is set, the bare key is ignored and filter 0 stays empty, and FilterStack3
		// lies beyond the tier, so it is cleared.
		load("{\"x\":0,\"y\":64,\"z\":0,\"state\":\"advanced_redstone:filter_hopper_2\"}",
				"{\"id\":\"advanced_redstone:filter_hopper\",\"x\":0,\"y\":64,\"z\":0,\"FilterStack\":{\"id\":\"minecraft:redstone\",\"count\":1},"
						+ "\"FilterStack1\":{\"id\":\"minecraft:quartz\",\"count\":1},\"FilterStack3\":{\"id\":\"minecraft:clock\",\"count\":1}}");
		assertTrue(fh(0).getFilterStack(0).method_7960());
		assertEquals("1 minecraft:quartz", fh(0).getFilterStack(1).toString());
		assertTrue(fh(0).getFilterStack(3).method_7960());
	}

	@Test // capacity by tier, filters held as one item, matching by item only, no filter takes everything
	void capacityAndMatching() {
		run("place 1 64 0 advanced_redstone:filter_hopper", "place 3 64 0 advanced_redstone:filter_hopper_3");
		FilterHopperBlockEntity one = fh(1), three = fh(3);
		// With no filter, inventory index 0 accepts quartz but not class_1799.field_8037, and
		// index 5 is refused.
		assertTrue(one.method_5437(0, QUARTZ) && !one.method_5437(0, class_1799.field_8037) && !one.method_5437(5, QUARTZ));
		// filter_hopper has a single filter slot, so setting filter 1 has no effect and anything
		// is still accepted.
		one.setFilterStack(1, REDSTONE);
		assertTrue(one.getFilterStack(1).method_7960() && one.method_5437(0, QUARTZ));
		// A stack of 7 is stored as one item. After that, slot 0 accepts redstone at any count and
		// nothing else.
		one.setFilterStack(0, REDSTONE.method_46651(7));
		assertEquals("1 minecraft:redstone", one.getFilterStack(0).toString());
		assertTrue(one.method_5437(0, REDSTONE.method_46651(64)) && !one.method_5437(0, QUARTZ));
		// In the three-filter tier a quartz filter in slot 2 governs every inventory slot: index 4
		// takes quartz but not redstone.
		three.setFilterStack(2, QUARTZ);
		assertTrue(three.method_5437(4, QUARTZ) && !three.method_5437(4, REDSTONE));
	}

	@Test // filters beyond the block's capacity are emptied on the next tick
	void inactiveSlotsClearedOnTick() {
		run("place 0 64 0 advanced_redstone:filter_hopper");
		// Built for the five-filter tier with all five filters set, then bound to the one-filter
		// block at 0 64 0, so four of its filters exceed capacity.
		FilterHopperBlockEntity be = new FilterHopperBlockEntity(new class_2338(0, 64, 0), ModBlocks.FILTER_HOPPER_5.method_9564());
		for (int slot = 0; slot < 5; slot++) {
			be.setFilterStack(slot, REDSTONE);
		}
		be.setCachedState(host.getWorld().method_8320(new class_2338(0, 64, 0)));
		host.getWorld().addBlockEntity(be);
		// A single tick must clear filters 1 to 4 and keep filter 0.
		run("tick");
		assertFalse(be.getFilterStack(0).method_7960());
		for (int slot = 1; slot < 5; slot++) {
			assertTrue(be.getFilterStack(slot).method_7960());
		}
	}

	@Test // breaking drops every filter and the contents
	void dropsFiltersAndContentsOnRemoval() {
		run("place 0 64 0 advanced_redstone:filter_hopper_2");
		FilterHopperBlockEntity be = fh(0);
		be.setFilterStack(0, REDSTONE);
		be.setFilterStack(1, QUARTZ);
		// Four quartz in inventory slot 2, so the drops include contents as well as both filters.
		be.method_5447(2, QUARTZ.method_46651(4));
		run("break 0 64 0");
		// In sorted text order: the two single filters, then the four-quartz contents stack.
		assertEquals(List.of("1 minecraft:quartz", "1 minecraft:redstone", "4 minecraft:quartz"), items());
	}
}
