/*
 * Persists, per server, which positions have omni mode switched off, grouped by dimension id
 * string; a position missing from its dimension's set counts as enabled. One instance lives in the
 * overworld's persistent-state storage and is shared by all dimensions, which is why positions are
 * keyed by dimension. The static helpers look up that instance. Each change marks it dirty so it
 * gets saved, and empty sets are removed to keep saved data small.
 */
package com.dratazo.advanced_redstone.networking;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class RedstoneOmniState extends class_18 {
    /**
     * The saved form maps each dimension id to a list of packed positions. The field is optional
     * and defaults to empty, so missing data loads as everything enabled.
     */
    private static final Codec<Map<String, List<Long>>> DIMENSIONS_CODEC = Codec.unboundedMap(Codec.STRING, Codec.LONG.listOf());
    private static final Codec<RedstoneOmniState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DIMENSIONS_CODEC.optionalFieldOf("disabled_positions", Map.of()).forGetter(RedstoneOmniState::serializedDisabledPositions)
    ).apply(instance, RedstoneOmniState::fromSerialized));
    public static final class_10741<RedstoneOmniState> TYPE =
            new class_10741<>("advanced_redstone_redstone_omni", RedstoneOmniState::new, CODEC, null);

    private final Map<String, Set<Long>> disabledPositionsByDimension;

    public RedstoneOmniState() {
        this(new HashMap<>());
    }

    private RedstoneOmniState(Map<String, Set<Long>> disabledPositionsByDimension) {
        this.disabledPositionsByDimension = disabledPositionsByDimension;
    }

    /**
     * Lists are copied into hash sets, which collapses duplicates and lets toggle and clear change
     * them after loading.
     */
    private static RedstoneOmniState fromSerialized(Map<String, List<Long>> serialized) {
        Map<String, Set<Long>> decoded = new HashMap<>();
        for (Map.Entry<String, List<Long>> entry : serialized.entrySet()) {
            decoded.put(entry.getKey(), new HashSet<>(entry.getValue()));
        }
        return new RedstoneOmniState(decoded);
    }

    private Map<String, List<Long>> serializedDisabledPositions() {
        Map<String, List<Long>> serialized = new HashMap<>();
        for (Map.Entry<String, Set<Long>> entry : disabledPositionsByDimension.entrySet()) {
            serialized.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return serialized;
    }

    public static RedstoneOmniState get(MinecraftServer server) {
        // Always reads the overworld's storage, creating the state with the no-argument
        // constructor when none is saved, so every world gets the same object.
        class_26 manager = server.method_30002().method_17983();
        return manager.method_17924(TYPE);
    }

    public static boolean isOmniEnabled(class_1922 world, class_2338 pos) {
        if (world instanceof class_3218 serverWorld) {
            return get(serverWorld.method_8503()).isEnabled(serverWorld, pos);
        }

        // Non-server views have no saved state to consult, so they report enabled.
        return true;
    }

    public static boolean toggleAt(class_3218 world, class_2338 pos) {
        return get(world.method_8503()).toggle(world, pos);
    }

    public static void clearAt(class_3218 world, class_2338 pos) {
        get(world.method_8503()).clear(world, pos);
    }

    public boolean isEnabled(class_3218 world, class_2338 pos) {
        Set<Long> disabled = disabledPositionsByDimension.get(dimensionKey(world));
        return disabled == null || !disabled.contains(pos.method_10063());
    }

    /**
     * Returns the new state. Toggling an enabled position stores its packed long and returns
     * false; toggling it again removes the long, drops the set if it is now empty, and returns
     * true.
     */
    public boolean toggle(class_3218 world, class_2338 pos) {
        String key = dimensionKey(world);
        Set<Long> disabled = disabledPositionsByDimension.computeIfAbsent(key, ignored -> new HashSet<>());
        long packed = pos.method_10063();
        boolean enabled;

        if (disabled.remove(packed)) {
            enabled = true;
            if (disabled.isEmpty()) {
                disabledPositionsByDimension.remove(key);
            }
        } else {
            disabled.add(packed);
            enabled = false;
        }

        method_80();
        return enabled;
    }

    public void clear(class_3218 world, class_2338 pos) {
        String key = dimensionKey(world);
        Set<Long> disabled = disabledPositionsByDimension.get(key);
        if (disabled == null) {
            return;
        }

        // Marks dirty only when a position was actually removed, so clearing an already enabled
        // position writes nothing.
        if (disabled.remove(pos.method_10063())) {
            if (disabled.isEmpty()) {
                disabledPositionsByDimension.remove(key);
            }
            method_80();
        }
    }

    private static String dimensionKey(class_3218 world) {
        return world.method_27983().method_29177().toString();
    }
}
