// Stand-in for Fabric API's networking internals: plain code; the in-process connection between the integrated server and client.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * One client in the process, playing as the connected server player. Payloads are encoded with the codec registered
 * for their direction into a class_9129 and decoded on the other side from the bytes only. Server receivers run through
 * MinecraftServer.execute; client receivers run at once.
 */
public final class Wire {
    private Wire() {}

    public static final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> S2C_CODECS = new HashMap<>(), C2S_CODECS = new HashMap<>();
    public static final Map<class_2960, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_RECEIVERS = new HashMap<>();
    public static final Map<class_2960, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_RECEIVERS = new HashMap<>();
    private static class_3222 clientPlayer;

    /** The integrated client now plays as this player (host calls it when the player joins). */
    public static void connect(class_3222 player) { clientPlayer = player; }

    /** The client left (host calls it when the server stops). */
    public static void disconnect() { clientPlayer = null; }

    public static class_3222 clientPlayer() { return clientPlayer; }

    /** The connected players of this server (the client's player, if it plays on it). */
    public static List<class_3222> players(MinecraftServer server) {
        return clientPlayer != null && clientPlayer.method_51469().method_8503() == server ? List.of(clientPlayer) : List.of();
    }

    @SuppressWarnings("unchecked")
    public static class_9129 encode(Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs, class_8710 payload) {
        class_2960 id = payload.method_56479().id();
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(id);
        class_9129 buf = new class_9129();
        buf.writeString(id.toString());
        codec.encode(buf, payload);
        return buf;
    }

    private static class_8710 decode(Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs, class_9129 buf) {
        class_2960 id = class_2960.parse(buf.readString());
        return codecs.get(id).decode(buf);
    }

    /** Server to client: delivered only if player is the client's player. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void deliverToClient(class_3222 player, class_9129 buf) {
        if (player != clientPlayer) return;
        class_8710 payload = decode(S2C_CODECS, buf);
        ClientPlayNetworking.PlayPayloadHandler handler = CLIENT_RECEIVERS.get(payload.method_56479().id());
        if (handler != null) handler.receive(payload, new ClientPlayNetworking.Context());
    }

    /** Client to server from player: decoded now, receiver queued with server.execute. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void deliverToServer(class_3222 player, class_9129 buf) {
        class_8710 payload = decode(C2S_CODECS, buf);
        ServerPlayNetworking.PlayPayloadHandler handler = SERVER_RECEIVERS.get(payload.method_56479().id());
        if (handler == null) return;
        MinecraftServer server = player.method_51469().method_8503();
        server.execute(() -> handler.receive(payload, new ServerPlayNetworking.Context(server, player)));
    }
}
