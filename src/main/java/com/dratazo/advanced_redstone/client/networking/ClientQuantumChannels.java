/*
 * Keeps the latest strength per quantum channel from the server in a concurrent map, so the
 * network receiver can write while other client code reads. Each update overwrites the last, and
 * unknown channels read as 0.
 */
package com.dratazo.advanced_redstone.client.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores quantum channel strengths received from the server.
 */
public final class ClientQuantumChannels {
	private static final Map<Integer, Integer> CHANNEL_STRENGTHS = new ConcurrentHashMap<>();

	private ClientQuantumChannels() {
	}

	public static void set(int channel, int strength) {
		CHANNEL_STRENGTHS.put(channel, strength);
	}

	public static int get(int channel) {
		return CHANNEL_STRENGTHS.getOrDefault(channel, 0);
	}
}
