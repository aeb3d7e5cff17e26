/*
 * Indexes quantum receiver block entities by channel, separately for each running server, and
 * wakes the receivers on a channel when that channel changes. A forward map (channel to receiver
 * set) and a reverse map (receiver to channel) are kept in step, so a receiver can be moved or
 * dropped without scanning every channel. Stale entries are also pruned lazily whenever a channel
 * is notified.
 */
package com.dratazo.advanced_redstone.networking;

import com.dratazo.advanced_redstone.block.entity.QuantumReceiverBlockEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public final class QuantumReceiverRegistry {

    /**
     * Keys are held weakly, so a server's tables can be collected along with the server even if
     * clearServer is never called.
     */
    private static final Map<MinecraftServer, Map<Integer, Set<ReceiverRef>>> RECEIVERS_BY_CHANNEL = new WeakHashMap<>();
    private static final Map<MinecraftServer, Map<ReceiverRef, Integer>> CHANNEL_BY_RECEIVER = new WeakHashMap<>();

    private QuantumReceiverRegistry() {
    }

    public static void register(class_3218 world, class_2338 pos, int channel) {
        MinecraftServer server = world.method_8503();
        // The position is made immutable because it becomes part of a hash key, and a position
        // that changed later would strand the entry.
        ReceiverRef ref = new ReceiverRef(world.method_27983(), pos.method_10062());

        Map<ReceiverRef, Integer> receiverChannels = CHANNEL_BY_RECEIVER.computeIfAbsent(server, ignored -> new HashMap<>());
        Integer previous = receiverChannels.put(ref, channel);
        // Both sides compare as int values, so re-registering on the same channel leaves the old
        // set alone and the add below changes nothing.
        if (previous != null && previous != channel) {
            removeFromChannel(server, previous, ref);
        }

        Map<Integer, Set<ReceiverRef>> byChannel = RECEIVERS_BY_CHANNEL.computeIfAbsent(server, ignored -> new HashMap<>());
        byChannel.computeIfAbsent(channel, ignored -> new HashSet<>()).add(ref);
    }

    public static void unregister(class_3218 world, class_2338 pos) {
        MinecraftServer server = world.method_8503();
        ReceiverRef ref = new ReceiverRef(world.method_27983(), pos.method_10062());
        Map<ReceiverRef, Integer> receiverChannels = CHANNEL_BY_RECEIVER.get(server);
        if (receiverChannels == null) {
            return;
        }

        Integer previous = receiverChannels.remove(ref);
        if (previous != null) {
            removeFromChannel(server, previous, ref);
        }
    }

    public static void updateChannel(class_3218 world, class_2338 pos, int oldChannel, int newChannel) {
        if (oldChannel == newChannel) {
            return;
        }

        // register moves the receiver, then both channels are notified. For example, moving from 3
        // to 5 drops it from set 3 and adds it to set 5, refreshes whatever is left on 3, and
        // refreshes it on 5.
        register(world, pos, newChannel);
        notifyChannelChanged(world.method_8503(), oldChannel);
        notifyChannelChanged(world.method_8503(), newChannel);
    }

    public static void notifyChannelChanged(MinecraftServer server, int channel) {
        Map<Integer, Set<ReceiverRef>> byChannel = RECEIVERS_BY_CHANNEL.get(server);
        if (byChannel == null) {
            return;
        }

        Set<ReceiverRef> refs = byChannel.get(channel);
        if (refs == null || refs.isEmpty()) {
            return;
        }

        List<QuantumReceiverBlockEntity> toUpdate = new ArrayList<>();
        Iterator<ReceiverRef> iterator = refs.iterator();
        while (iterator.hasNext()) {
            ReceiverRef ref = iterator.next();
            class_3218 world = server.method_3847(ref.dimension());
            // Unloaded positions are skipped but stay registered, since their block entity cannot
            // be checked yet.
            if (world == null || !world.method_22340(ref.pos())) {
                continue;
            }

            class_2586 blockEntity = world.method_8321(ref.pos());
            // No receiver block entity remains at this spot, so the ref is dropped from both
            // indexes.
            if (!(blockEntity instanceof QuantumReceiverBlockEntity receiver)) {
                iterator.remove();
                removeFromReverseIndex(server, ref);
                continue;
            }

            if (receiver.getChannel() != channel) {
                // The iterator removes the ref first, so register's cleanup of this channel finds
                // it already gone and the set being iterated is not changed behind the iterator;
                // register then files it under its real channel.
                iterator.remove();
                register(world, ref.pos(), receiver.getChannel());
                continue;
            }

            toUpdate.add(receiver);
        }

        if (refs.isEmpty()) {
            byChannel.remove(channel);
        }

        // Refreshing runs after the loop, which keeps whatever refreshSignalNow does outside the
        // iteration over the set.
        for (QuantumReceiverBlockEntity receiver : toUpdate) {
            receiver.refreshSignalNow();
        }
    }

    public static void clearServer(MinecraftServer server) {
        RECEIVERS_BY_CHANNEL.remove(server);
        CHANNEL_BY_RECEIVER.remove(server);
    }

    private static void removeFromChannel(MinecraftServer server, int channel, ReceiverRef ref) {
        Map<Integer, Set<ReceiverRef>> byChannel = RECEIVERS_BY_CHANNEL.get(server);
        if (byChannel == null) {
            return;
        }

        Set<ReceiverRef> refs = byChannel.get(channel);
        if (refs == null) {
            return;
        }

        refs.remove(ref);
        if (refs.isEmpty()) {
            byChannel.remove(channel);
        }
    }

    private static void removeFromReverseIndex(MinecraftServer server, ReceiverRef ref) {
        Map<ReceiverRef, Integer> receiverChannels = CHANNEL_BY_RECEIVER.get(server);
        if (receiverChannels != null) {
            receiverChannels.remove(ref);
        }
    }

    private record ReceiverRef(class_5321<class_1937> dimension, class_2338 pos) {
    }
}
