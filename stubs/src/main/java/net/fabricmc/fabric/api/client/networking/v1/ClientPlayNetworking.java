// Stand-in for Fabric API's ClientPlayNetworking: plain code written from the mod's calls.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.impl.networking.Wire;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    /** False if a receiver is already registered for the type; throws if the type was not registered for server to client. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!Wire.S2C_CODECS.containsKey(type.id()))
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name " + type.id());
        return Wire.CLIENT_RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static void send(class_8710 payload) {
        if (Wire.clientPlayer() == null) throw new IllegalStateException("Cannot send packets when not in game!");
        Wire.deliverToServer(Wire.clientPlayer(), Wire.encode(Wire.C2S_CODECS, payload));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context() {}
}
