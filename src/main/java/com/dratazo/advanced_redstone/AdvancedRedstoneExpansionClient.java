/*
 * Client-side setup that runs once when the client loads the mod. It attaches a renderer to the
 * filter hopper block entity type and pairs each of the six mod screen handler types with the
 * screen class that draws it. It then registers the client packet handlers. Constructors are
 * passed as method references, so each renderer or screen is built by the game when it needs one.
 */
package com.dratazo.advanced_redstone;

import com.dratazo.advanced_redstone.client.networking.ClientNetworking;
import com.dratazo.advanced_redstone.client.render.FilterHopperBlockEntityRenderer;
import com.dratazo.advanced_redstone.client.screen.FilterHopperScreen;
import com.dratazo.advanced_redstone.client.screen.ProximityDetectorScreen;
import com.dratazo.advanced_redstone.client.screen.PulseRelayScreen;
import com.dratazo.advanced_redstone.client.screen.QuantumReceiverScreen;
import com.dratazo.advanced_redstone.client.screen.QuantumTransmitterScreen;
import com.dratazo.advanced_redstone.client.screen.RedstoneTimerScreen;
import com.dratazo.advanced_redstone.registry.ModBlockEntities;
import com.dratazo.advanced_redstone.registry.ModScreenHandlers;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

public class AdvancedRedstoneExpansionClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Only the filter hopper gets a block entity renderer here.
		class_5616.method_32144(ModBlockEntities.FILTER_HOPPER, FilterHopperBlockEntityRenderer::new);

		// Each screen handler type from ModScreenHandlers needs a screen paired with it here; a
		// type left out has no screen to show on the client.
		class_3929.method_17542(ModScreenHandlers.PULSE_RELAY, PulseRelayScreen::new);
		class_3929.method_17542(ModScreenHandlers.QUANTUM_TRANSMITTER, QuantumTransmitterScreen::new);
		class_3929.method_17542(ModScreenHandlers.QUANTUM_RECEIVER, QuantumReceiverScreen::new);
		class_3929.method_17542(ModScreenHandlers.REDSTONE_TIMER, RedstoneTimerScreen::new);
		class_3929.method_17542(ModScreenHandlers.PROXIMITY_DETECTOR, ProximityDetectorScreen::new);
		class_3929.method_17542(ModScreenHandlers.FILTER_HOPPER, FilterHopperScreen::new);

		// Hooks up the client-side packet handlers.
		ClientNetworking.registerReceivers();
	}
}
