/*
 * Wires the mod's custom packets: one server-to-client type and four client-to-server types are
 * registered with their codecs, then a global receiver is attached for each client-to-server type.
 * Every receiver moves its work onto the server thread, where a handler checks that the target
 * position is loaded and close to the sender, looks up the block entity there, and applies the new
 * setting only if the entity has the expected class. broadcastQuantumChannel sends a channel and
 * strength pair to all connected players. registerPayloadTypes has to run before
 * registerServerReceivers and before any broadcast, because Fabric needs a payload type registered
 * before it can attach a receiver or encode a send.
 */
package com.dratazo.advanced_redstone.networking;

import com.dratazo.advanced_redstone.block.entity.ProximityDetectorBlockEntity;
import com.dratazo.advanced_redstone.block.entity.PulseRelayBlockEntity;
import com.dratazo.advanced_redstone.block.entity.QuantumReceiverBlockEntity;
import com.dratazo.advanced_redstone.block.entity.QuantumTransmitterBlockEntity;
import com.dratazo.advanced_redstone.block.entity.RedstoneTimerBlockEntity;
import com.dratazo.advanced_redstone.networking.payload.ProximityModeConfigPayload;
import com.dratazo.advanced_redstone.networking.payload.PulseRelayConfigPayload;
import com.dratazo.advanced_redstone.networking.payload.QuantumChannelConfigPayload;
import com.dratazo.advanced_redstone.networking.payload.QuantumChannelUpdatePayload;
import com.dratazo.advanced_redstone.networking.payload.TimerConfigPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ModNetworking {
    private ModNetworking() {}

    /**
     * The update payload is registered only for server-to-client and the four config payloads only
     * for client-to-server, so each can be encoded and decoded only in that direction.
     */
    public static void registerPayloadTypes() {
        PayloadTypeRegistry.playS2C().register(QuantumChannelUpdatePayload.ID, QuantumChannelUpdatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(PulseRelayConfigPayload.ID, PulseRelayConfigPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(QuantumChannelConfigPayload.ID, QuantumChannelConfigPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ProximityModeConfigPayload.ID, ProximityModeConfigPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TimerConfigPayload.ID, TimerConfigPayload.CODEC);
    }

    public static void registerServerReceivers() {
        // Receivers are called off the main server thread; execute queues the handler on the
        // server thread so block entities are read and changed there.
        ServerPlayNetworking.registerGlobalReceiver(PulseRelayConfigPayload.ID, (payload, context) ->
                context.server().execute(() -> handlePulseRelayConfig(context.player(), payload)));

        ServerPlayNetworking.registerGlobalReceiver(QuantumChannelConfigPayload.ID, (payload, context) ->
                context.server().execute(() -> handleQuantumChannelConfig(context.player(), payload)));

        ServerPlayNetworking.registerGlobalReceiver(ProximityModeConfigPayload.ID, (payload, context) ->
                context.server().execute(() -> handleProximityModeConfig(context.player(), payload)));

        ServerPlayNetworking.registerGlobalReceiver(TimerConfigPayload.ID, (payload, context) ->
                context.server().execute(() -> handleTimerConfig(context.player(), payload)));
    }

    /**
     * One payload object is built and sent to every connected player, whatever their world or
     * distance.
     */
    public static void broadcastQuantumChannel(MinecraftServer server, int channel, int strength) {
        QuantumChannelUpdatePayload payload = new QuantumChannelUpdatePayload(channel, strength);
        for (class_3222 player : PlayerLookup.all(server)) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    private static void handlePulseRelayConfig(class_3222 player, PulseRelayConfigPayload payload) {
        // The position in the payload is always resolved in the sender's current world.
        class_3218 world = player.method_51469();
        if (!canConfigureBlock(player, world, payload.pos())) {
            return;
        }

        // A missing block entity or one of another class is ignored without any reply to the
        // client.
        class_2586 blockEntity = world.method_8321(payload.pos());
        if (blockEntity instanceof PulseRelayBlockEntity relay) {
            // The duration is passed on exactly as the client sent it.
            relay.setPulseDuration(payload.pulseTicks());
        }
    }

    private static void handleQuantumChannelConfig(class_3222 player, QuantumChannelConfigPayload payload) {
        class_3218 world = player.method_51469();
        if (!canConfigureBlock(player, world, payload.pos())) {
            return;
        }

        class_2586 blockEntity = world.method_8321(payload.pos());
        // The same payload configures both transmitters and receivers; any other block entity at
        // the position is left unchanged.
        if (blockEntity instanceof QuantumTransmitterBlockEntity transmitter) {
            transmitter.setChannel(payload.channel());
        } else if (blockEntity instanceof QuantumReceiverBlockEntity receiver) {
            receiver.setChannel(payload.channel());
        }
    }

    private static void handleProximityModeConfig(class_3222 player, ProximityModeConfigPayload payload) {
        class_3218 world = player.method_51469();
        if (!canConfigureBlock(player, world, payload.pos())) {
            return;
        }

        class_2586 blockEntity = world.method_8321(payload.pos());
        if (blockEntity instanceof ProximityDetectorBlockEntity detector) {
            // The mode is passed on exactly as the client sent it.
            detector.setModeId(payload.mode());
        }
    }

    private static void handleTimerConfig(class_3222 player, TimerConfigPayload payload) {
        class_3218 world = player.method_51469();
        if (!canConfigureBlock(player, world, payload.pos())) {
            return;
        }

        class_2586 blockEntity = world.method_8321(payload.pos());
        if (blockEntity instanceof RedstoneTimerBlockEntity timer) {
            // The interval is passed on exactly as the client sent it.
            timer.setIntervalSeconds(payload.intervalSeconds());
        }
    }

    // The block must be loaded and within 8 blocks of the player.
    private static boolean canConfigureBlock(class_3222 player, class_3218 world, class_2338 pos) {
        // The loaded check comes first, so an unloaded position is rejected before any distance
        // test or block entity lookup.
        if (!world.method_22340(pos)) {
            return false;
        }

        // Squared distance to the block centre is compared with 64, the square of 8; for a block
        // at 0,0,0 a player at 6.5,0.5,0.5 gives 36 and passes, while 9.5,0.5,0.5 gives 81 and
        // fails.
        return player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }
}
