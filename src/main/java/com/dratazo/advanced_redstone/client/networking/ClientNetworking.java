/*
 * Registers a client receiver that stores each channel-strength update from the server in
 * ClientQuantumChannels. Updates arriving before registerReceivers runs are not recorded.
 */
package com.dratazo.advanced_redstone.client.networking;

import com.dratazo.advanced_redstone.networking.payload.QuantumChannelUpdatePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Client side networking registration.
 */
public final class ClientNetworking {
	private ClientNetworking() {
	}

	public static void registerReceivers() {
		ClientPlayNetworking.registerGlobalReceiver(
				QuantumChannelUpdatePayload.ID,
				(payload, context) -> ClientQuantumChannels.set(payload.channel(), payload.strength())
		);
	}
}
