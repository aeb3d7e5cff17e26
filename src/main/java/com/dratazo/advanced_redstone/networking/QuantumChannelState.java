/*
 * Saved world data tracking, for channels 1 to 16, the signal strength each named source last sent
 * and the tick it was sent. A channel's strength is the maximum over its sources; it is cached in
 * a map that is not saved and is rebuilt from the sources whenever an instance is constructed. A
 * per-channel update tick records when that maximum last changed. setSourceStrength records or
 * removes one source, and cleanupExpiredSources removes sources older than a given age and reports
 * every channel whose maximum changed. Both keep the cache and the update ticks in step with the
 * sources and mark the data dirty so it is saved.
 */
package com.dratazo.advanced_redstone.networking;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_26;
import net.minecraft.server.MinecraftServer;

public class QuantumChannelState extends class_18 {
    /**
     * Each source is saved with its strength and the tick it was last set.
     */
    private static final Codec<SourceSignal> SOURCE_SIGNAL_CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("strength").forGetter(SourceSignal::strength),
                    Codec.LONG.fieldOf("updated_tick").forGetter(SourceSignal::updatedTick)
            ).apply(instance, SourceSignal::new));

    private static final Codec<Map<String, SourceSignal>> SOURCE_MAP_CODEC =
            Codec.unboundedMap(Codec.STRING, SOURCE_SIGNAL_CODEC);

    // Channel numbers are stored as string keys.
    private static final Codec<Map<Integer, Map<String, SourceSignal>>> CHANNEL_MAP_CODEC =
            Codec.unboundedMap(Codec.STRING, SOURCE_MAP_CODEC)
                    .xmap(QuantumChannelState::stringToIntChannelMap, QuantumChannelState::intToStringChannelMap);

    /**
     * Update ticks use the same string-keyed form, converted with the same key parsing.
     */
    private static final Codec<Map<Integer, Long>> UPDATE_TICK_MAP_CODEC =
            Codec.unboundedMap(Codec.STRING, Codec.LONG)
                    .xmap(QuantumChannelState::stringToIntLongMap, QuantumChannelState::intToStringLongMap);

    /**
     * "channels" is required, but "update_ticks" defaults to empty, so data without it loads with
     * no ticks and getChannelUpdateTick returns Long.MIN_VALUE for every channel.
     */
    private static final Codec<QuantumChannelState> CODEC =
            RecordCodecBuilder.create(instance ->
                    instance.group(
                            CHANNEL_MAP_CODEC.fieldOf("channels").forGetter(QuantumChannelState::serializedSources),
                            UPDATE_TICK_MAP_CODEC.optionalFieldOf("update_ticks", Map.of()).forGetter(QuantumChannelState::serializedUpdateTicks)
                    ).apply(instance, QuantumChannelState::fromSerialized));

    /**
     * The no-argument constructor supplies a fresh empty state, and CODEC reads and writes a saved
     * one.
     */
    public static final class_10741<QuantumChannelState> TYPE = new class_10741<>(
            "advanced_redstone_quantum_channels",
            QuantumChannelState::new,
            CODEC,
            null
    );

    /**
     * Channel to source id to signal; setSourceStrength and cleanupExpiredSources remove a channel
     * as soon as its source map becomes empty.
     */
    private final Map<Integer, Map<String, SourceSignal>> channelSources;
    /**
     * Ticks stay after a channel empties, so they also record when a channel dropped to 0.
     */
    private final Map<Integer, Long> channelUpdateTicks;
    /**
     * Derived from channelSources and never saved; a channel is present only while its maximum is
     * above 0.
     */
    private final Map<Integer, Integer> channelStrengths = new HashMap<>();

    public QuantumChannelState() {
        this(new HashMap<>(), new HashMap<>());
    }

    private QuantumChannelState(
            Map<Integer, Map<String, SourceSignal>> serializedSources,
            Map<Integer, Long> serializedUpdateTicks
    ) {
        // Both map levels are copied into HashMaps, so later put and remove calls work whatever
        // map type the codec produced.
        this.channelSources = deepMutableCopy(serializedSources);
        this.channelUpdateTicks = new HashMap<>(serializedUpdateTicks);
        recomputeCachedStrengths();
    }

    private static QuantumChannelState fromSerialized(
            Map<Integer, Map<String, SourceSignal>> serializedSources,
            Map<Integer, Long> serializedUpdateTicks
    ) {
        return new QuantumChannelState(serializedSources, serializedUpdateTicks);
    }

    private Map<Integer, Map<String, SourceSignal>> serializedSources() {
        return channelSources;
    }

    private Map<Integer, Long> serializedUpdateTicks() {
        return channelUpdateTicks;
    }

    /**
     * The state always comes from the world returned by method_30002, whichever world the caller
     * is in.
     */
    public static QuantumChannelState get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        return manager.method_17924(TYPE);
    }

    public int getChannelStrength(int channel) {
        return channelStrengths.getOrDefault(channel, 0);
    }

    public long getChannelUpdateTick(int channel) {
        // Long.MIN_VALUE marks a channel whose maximum never changed, so it compares as older than
        // any real tick.
        return channelUpdateTicks.getOrDefault(channel, Long.MIN_VALUE);
    }

    public int setSourceStrength(int channel, String sourceId, int strength, long worldTick) {
        // Out-of-range input is clamped rather than rejected: channel 0 becomes 1 and 20 becomes
        // 16; strength -3 becomes 0 and 22 becomes 15.
        channel = Math.max(1, Math.min(16, channel));
        strength = Math.max(0, Math.min(15, strength));

        Map<String, SourceSignal> sources = channelSources.computeIfAbsent(channel, ignored -> new HashMap<>());
        int oldMax = channelStrengths.getOrDefault(channel, 0);

        // A zero strength removes the source instead of storing it, so a source that stops sending
        // no longer counts toward the maximum or waits for expiry.
        if (strength == 0) {
            sources.remove(sourceId);
        } else {
            sources.put(sourceId, new SourceSignal(strength, worldTick));
        }

        // computeIfAbsent may just have created an empty map for an unknown channel set to 0;
        // dropping it keeps empty channels out of both maps.
        if (sources.isEmpty()) {
            channelSources.remove(channel);
            channelStrengths.remove(channel);
        } else {
            channelStrengths.put(channel, computeMaxStrength(sources));
        }

        int newMax = channelStrengths.getOrDefault(channel, 0);
        // The update tick moves only when the channel maximum changes; a source changing from 5
        // to 7 under another source at 10 does not move it. method_80 is called on every call,
        // since each source and its tick are saved.
        if (newMax != oldMax) {
            channelUpdateTicks.put(channel, worldTick);
        }
        method_80();

        // Example: with source A at 10, setting B to 12 returns 12 and moves the tick; then
        // setting B to 0 returns 10 and moves it again.
        return newMax;
    }

    /**
     * Returns only channels whose maximum changed, mapped to the new maximum, where 0 means the
     * channel lost all its sources.
     */
    public Map<Integer, Integer> cleanupExpiredSources(long worldTick, long maxAgeTicks) {
        Map<Integer, Integer> changedChannels = new HashMap<>();
        Iterator<Map.Entry<Integer, Map<String, SourceSignal>>> channelIterator = channelSources.entrySet().iterator();

        while (channelIterator.hasNext()) {
            Map.Entry<Integer, Map<String, SourceSignal>> channelEntry = channelIterator.next();
            int channel = channelEntry.getKey();
            Map<String, SourceSignal> sources = channelEntry.getValue();
            int oldMax = channelStrengths.getOrDefault(channel, 0);

            Iterator<Map.Entry<String, SourceSignal>> sourceIterator = sources.entrySet().iterator();
            while (sourceIterator.hasNext()) {
                SourceSignal signal = sourceIterator.next().getValue();
                // The age test is strict: with a maximum age of 100, a source set at tick 0 is
                // kept at tick 100 and removed at tick 101.
                if (worldTick - signal.updatedTick > maxAgeTicks) {
                    sourceIterator.remove();
                }
            }

            if (sources.isEmpty()) {
                // Removing through the iterators avoids a ConcurrentModificationException while
                // both maps are being walked.
                channelIterator.remove();
                channelStrengths.remove(channel);
            } else {
                channelStrengths.put(channel, computeMaxStrength(sources));
            }

            int newMax = channelStrengths.getOrDefault(channel, 0);
            if (oldMax != newMax) {
                changedChannels.put(channel, newMax);
                channelUpdateTicks.put(channel, worldTick);
            }
        }

        // The data is marked dirty only when at least one channel maximum changed.
        if (!changedChannels.isEmpty()) {
            method_80();
        }

        return changedChannels;
    }

    /**
     * Empty source maps are skipped, so the cache never holds an entry for a channel at 0.
     */
    private void recomputeCachedStrengths() {
        channelStrengths.clear();
        for (Map.Entry<Integer, Map<String, SourceSignal>> channelEntry : channelSources.entrySet()) {
            if (!channelEntry.getValue().isEmpty()) {
                channelStrengths.put(channelEntry.getKey(), computeMaxStrength(channelEntry.getValue()));
            }
        }
    }

    private static Map<Integer, Map<String, SourceSignal>> deepMutableCopy(Map<Integer, Map<String, SourceSignal>> source) {
        Map<Integer, Map<String, SourceSignal>> copy = new HashMap<>();
        for (Map.Entry<Integer, Map<String, SourceSignal>> channelEntry : source.entrySet()) {
            copy.put(channelEntry.getKey(), new HashMap<>(channelEntry.getValue()));
        }
        return copy;
    }

    /**
     * Returns 0 for an empty map.
     */
    private static int computeMaxStrength(Map<String, SourceSignal> sources) {
        int max = 0;
        for (SourceSignal signal : sources.values()) {
            if (signal.strength > max) {
                max = signal.strength;
            }
        }
        return max;
    }

    private static Map<Integer, Map<String, SourceSignal>> stringToIntChannelMap(Map<String, Map<String, SourceSignal>> input) {
        Map<Integer, Map<String, SourceSignal>> result = new HashMap<>();
        for (Map.Entry<String, Map<String, SourceSignal>> entry : input.entrySet()) {
            // Keys that do not parse as integers are dropped, so the rest of the saved data still
            // loads.
            Integer parsed = parseChannelKey(entry.getKey());
            if (parsed != null) {
                result.put(parsed, entry.getValue());
            }
        }
        return result;
    }

    private static Map<String, Map<String, SourceSignal>> intToStringChannelMap(Map<Integer, Map<String, SourceSignal>> input) {
        Map<String, Map<String, SourceSignal>> result = new HashMap<>();
        for (Map.Entry<Integer, Map<String, SourceSignal>> entry : input.entrySet()) {
            result.put(Integer.toString(entry.getKey()), entry.getValue());
        }
        return result;
    }

    private static Map<Integer, Long> stringToIntLongMap(Map<String, Long> input) {
        Map<Integer, Long> result = new HashMap<>();
        for (Map.Entry<String, Long> entry : input.entrySet()) {
            Integer parsed = parseChannelKey(entry.getKey());
            if (parsed != null) {
                result.put(parsed, entry.getValue());
            }
        }
        return result;
    }

    private static Map<String, Long> intToStringLongMap(Map<Integer, Long> input) {
        Map<String, Long> result = new HashMap<>();
        for (Map.Entry<Integer, Long> entry : input.entrySet()) {
            result.put(Integer.toString(entry.getKey()), entry.getValue());
        }
        return result;
    }

    /**
     * Returning null instead of throwing lets one bad key be skipped without failing the whole
     * decode.
     */
    private static Integer parseChannelKey(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private record SourceSignal(int strength, long updatedTick) {}
}
