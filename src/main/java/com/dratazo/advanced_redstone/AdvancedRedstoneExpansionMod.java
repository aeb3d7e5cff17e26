/*
 * Common mod entry point. It registers blocks, block entities, the item group, screen handlers and
 * networking in that order, then adds a server tick handler and a server-stopped handler. On every
 * twentieth server tick, the tick handler expires quantum bindings and channel sources. For each
 * channel reported as changed, it broadcasts the new strength and then notifies the receiver
 * registry for that channel.
 */
package com.dratazo.advanced_redstone;

import com.dratazo.advanced_redstone.networking.ModNetworking;
import com.dratazo.advanced_redstone.networking.QuantumBindingManager;
import com.dratazo.advanced_redstone.networking.QuantumChannelState;
import com.dratazo.advanced_redstone.networking.QuantumReceiverRegistry;
import com.dratazo.advanced_redstone.registry.ModBlockEntities;
import com.dratazo.advanced_redstone.registry.ModBlocks;
import com.dratazo.advanced_redstone.registry.ModItemGroups;
import com.dratazo.advanced_redstone.registry.ModScreenHandlers;

import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

public class AdvancedRedstoneExpansionMod implements ModInitializer {
	public static final String MOD_ID = "advanced_redstone";
	/**
	 * Tick window handed to cleanupExpiredSources; at 120 it spans six cleanup passes of 20 ticks
	 * each.
	 */
	private static final long CHANNEL_SOURCE_EXPIRY_TICKS = 120L;
	private static final long GLOBAL_CLEANUP_INTERVAL_TICKS = 20L;

	/**
	 * Builds an identifier in the mod's namespace; for example, id("pulse_relay") gives
	 * advanced_redstone:pulse_relay.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

	@Override
	public void onInitialize() {
		ModBlocks.register();
		ModBlockEntities.register();
		ModItemGroups.register();
		ModScreenHandlers.register();
		ModNetworking.registerPayloadTypes();
		ModNetworking.registerServerReceivers();

		// Runs at the end of every server tick; the interval check below thins this to one pass in
		// twenty.
		ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
		ServerLifecycleEvents.SERVER_STOPPED.register(QuantumReceiverRegistry::clearServer);
	}

	private void onServerTick(MinecraftServer server) {
		// The tick count is read from the overworld, so one clock drives cleanup for every
		// dimension.
		long currentTick = server.method_30002().method_75260();
		// Only ticks divisible by 20 do cleanup; for example, tick 140 runs it and tick 141
		// returns at once.
		if (currentTick % GLOBAL_CLEANUP_INTERVAL_TICKS != 0L) {
			return;
		}

		QuantumBindingManager.cleanupExpired(currentTick);
		QuantumChannelState state = QuantumChannelState.get(server);
		// Each entry maps a channel to its strength after cleanup, and each one is sent to clients
		// before the registry is told about that channel.
		Map<Integer, Integer> changedChannels = state.cleanupExpiredSources(currentTick, CHANNEL_SOURCE_EXPIRY_TICKS);
		changedChannels.forEach((channel, strength) -> {
			ModNetworking.broadcastQuantumChannel(server, channel, strength);
			QuantumReceiverRegistry.notifyChannelChanged(server, channel);
		});
	}
}
