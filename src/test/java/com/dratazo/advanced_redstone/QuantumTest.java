/*
 * Checks quantum transmitters and receivers on one host. A detector powers a transmitter, the
 * transmitter publishes its signal on a channel held in QuantumChannelState, and receivers on that
 * channel output it anywhere in the world. Tests change channels by sending
 * QuantumChannelConfigPayload from the client and ticking once, and also read the client's
 * ClientQuantumChannels copy. They cover binding by sneak-use, restarts and the expiry of a
 * channel whose source is gone.
 */
package com.dratazo.advanced_redstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import com.dratazo.advanced_redstone.block.QuantumReceiverBlock;
import com.dratazo.advanced_redstone.block.QuantumTransmitterBlock;
import com.dratazo.advanced_redstone.client.networking.ClientQuantumChannels;
import com.dratazo.advanced_redstone.networking.QuantumChannelState;
import com.dratazo.advanced_redstone.networking.QuantumReceiverRegistry;
import com.dratazo.advanced_redstone.networking.payload.QuantumChannelConfigPayload;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class QuantumTest extends HostTest {
	/**
	 * Block ids of the detector, transmitter and receiver.
	 */
	private static final String D = "advanced_redstone:proximity_detector", T = "advanced_redstone:quantum_transmitter", R = "advanced_redstone:quantum_receiver";

	private class_2680 state(int x, int y, int z) {
		return host.getWorld().method_8320(new class_2338(x, y, z));
	}

	private int signal(int x, int y, int z) {
		return state(x, y, z).method_11654(QuantumReceiverBlock.SIGNAL);
	}

	private void channel(int x, int y, int z, int channel) {
		// One tick lets the server handle the payload before the caller reads any state.
		ClientPlayNetworking.send(new QuantumChannelConfigPayload(new class_2338(x, y, z), channel));
		run("tick 1");
	}

	@Test // a powered transmitter drives a far receiver on every side and its comparator; the client cache follows
	void transmitterDrivesFarReceiverAndClientCache() {
		// The transmitter sits next to the detector, whose range covers the player, and the
		// receiver is hundreds of blocks away. It still shows 14 on all six sides and at its
		// comparator.
		run("tp 0.5 64 0.5", "place 0 64 0 " + D, "place 1 64 0 " + T, "place 200 10 -300 " + R, "tick 20");
		String info = run("info 200 10 -300");
		assertTrue(info.contains("down=14 up=14 north=14 south=14 west=14 east=14") && info.contains("comparator output: 14"), info);
		assertEquals(14, ClientQuantumChannels.get(1));
		// Breaking the detector drops channel 1 to 0 on the receiver and in the client copy within
		// one tick.
		run("break 0 64 0", "tick 1");
		assertEquals(0, signal(200, 10, -300));
		assertEquals(0, ClientQuantumChannels.get(1));
	}

	@Test // a channel gives the max of its sources; a channel change or a broken transmitter withdraws at once
	void maxOfSourcesAndWithdrawal() {
		// Two sources on channel 1: the transmitter by the first detector, giving 14 at the
		// receiver, and the one fed through the wire at 10. The receiver shows the larger value,
		// 14.
		run("tp 0.5 64 0.5", "place 0 64 0 " + D, "place 1 64 0 " + T, "place 0 64 -2 " + D, "place 0 64 -3 minecraft:redstone_wire",
				"place 0 64 -4 " + T, "place 9 64 9 " + R, "tick 20");
		assertEquals(10, state(0, 64, -4).method_11654(QuantumTransmitterBlock.SIGNAL));
		assertEquals(14, signal(9, 64, 9));
		// Moving the stronger transmitter to channel 2 leaves channel 1 at 10 straight away.
		channel(1, 64, 0, 2);
		assertEquals(10, signal(9, 64, 9));
		assertEquals(10, ClientQuantumChannels.get(1));
		assertEquals(14, ClientQuantumChannels.get(2));
		// Breaking each transmitter zeroes its channel at once, with no expiry wait.
		run("break 1 64 0");
		assertEquals(0, ClientQuantumChannels.get(2));
		run("break 0 64 -4");
		assertEquals(0, signal(9, 64, 9));
		assertEquals(0, ClientQuantumChannels.get(1));
	}

	@Test // sneak-use arms a binding a receiver takes once within 200 ticks; the bound receiver follows its new channel
	void bindingsArmBindAndExpire() {
		run("tp 0.5 64 0.5", "place 0 64 0 " + D, "place 1 64 0 " + T, "place 5 64 5 " + R, "place 6 64 6 " + R, "tick 20");
		// The transmitter is moved to channel 5 first, so the binding carries 5.
		channel(1, 64, 0, 5);
		// Before any arming, the receiver reports that no binding is armed.
		assertTrue(run("use 5 64 5 sneak").contains("[message] No transmitter binding armed."));
		// Armed, then left for 200 ticks, the binding is still taken.
		assertTrue(run("use 1 64 0 sneak", "tick 200").contains("[message] Receiver binding armed for channel 5."));
		assertTrue(run("use 5 64 5 sneak").contains("[message] Receiver bound to channel 5."));
		assertEquals(5, state(5, 64, 5).method_11654(QuantumReceiverBlock.CHANNEL));
		// The bound receiver follows channel 5 at once, at 14.
		assertEquals(14, signal(5, 64, 5));
		// A binding is taken only once, so the second receiver finds none. Re-armed and left for
		// 201 ticks, it has expired, and 6 64 6 keeps channel 1.
		assertTrue(run("use 6 64 6 sneak").contains("No transmitter binding armed."));
		assertTrue(run("use 1 64 0 sneak", "tick 201", "use 6 64 6 sneak").contains("No transmitter binding armed."));
		assertEquals(1, state(6, 64, 6).method_11654(QuantumReceiverBlock.CHANNEL));
	}

	@Test // channels survive restart through the codec (also without update_ticks); a source gone from the save expires after 120 ticks
	void persistenceUpkeepAndRegistryClear() throws Exception {
		run("tp 0.5 80 1.5", "place 0 80 1 " + D, "place 0 80 0 " + T, "place 0 80 -40 " + R, "tick 30");
		// The tick at which channel 1 was last updated, compared again after the reload.
		long updated = QuantumChannelState.get(host.getServer()).getChannelUpdateTick(1);
		// Reads the static receiver registry by reflection. It is keyed by server, and a restart
		// must remove the old server's entry.
		Field field = QuantumReceiverRegistry.class.getDeclaredField("RECEIVERS_BY_CHANNEL");
		field.setAccessible(true);
		Map<?, ?> registry = (Map<?, ?>) field.get(null);
		MinecraftServer old = host.getServer();
		assertTrue(registry.containsKey(old));
		run("restart");
		assertFalse(registry.containsKey(old));
		QuantumChannelState loaded = QuantumChannelState.get(host.getServer());
		assertEquals(14, loaded.getChannelStrength(1));
		assertEquals(updated, loaded.getChannelUpdateTick(1));
		host.stop();
		// Removes every saved block and block entity at z 0, which takes out the transmitter but
		// keeps the detector at z 1 and the receiver, then drops update_ticks from the channel
		// data.
		Path level = worldDir.resolve("level.json"), data = worldDir.resolve("data/advanced_redstone_quantum_channels.json");
		JsonObject json = JsonParser.parseString(Files.readString(level)).getAsJsonObject();
		for (String key : new String[] {"blocks", "block_entities"})
			json.getAsJsonArray(key).asList().removeIf(e -> e.getAsJsonObject().get("z").getAsInt() == 0);
		Files.writeString(level, json.toString());
		json = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
		assertNotNull(json.remove("update_ticks"));
		Files.writeString(data, json.toString());
		host = Main.start(worldDir, new PrintStream(OutputStream.nullOutputStream()));
		// Without update_ticks, the channel loads with Long.MIN_VALUE as its update tick. It keeps
		// 14 through 129 ticks and reads 0 after the 130th, on the receiver and on the client.
		assertEquals(Long.MIN_VALUE, QuantumChannelState.get(host.getServer()).getChannelUpdateTick(1));
		run("tick 129");
		assertEquals(14, signal(0, 80, -40));
		run("tick 1");
		assertEquals(0, signal(0, 80, -40));
		assertEquals(0, ClientQuantumChannels.get(1));
	}
}
