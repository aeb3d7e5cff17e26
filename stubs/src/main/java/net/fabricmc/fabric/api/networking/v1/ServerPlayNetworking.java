// Stand-in for Fabric API's ServerPlayNetworking: plain code written from the mod's calls.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.Wire;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /** False if a receiver is already registered for the type; throws if the type was not registered for client to server. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!Wire.C2S_CODECS.containsKey(type.id()))
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name " + type.id());
        return Wire.SERVER_RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        Wire.deliverToClient(player, Wire.encode(Wire.S2C_CODECS, payload));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {}
}
