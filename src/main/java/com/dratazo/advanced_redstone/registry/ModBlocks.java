/*
 * Creates and registers the mod's blocks, each with a class_1747 item under the same id. It also
 * records how many filter slots each of the five filter hopper blocks offers. Static initializers
 * run top to bottom, so the capacity map exists before the hoppers that fill it, and every block
 * exists once the class is loaded. getFilterCapacity and isFilterHopperBlock answer other code
 * from that map. register() adds the ten blocks to the existing creative group
 * class_7706.field_40198.
 */
package com.dratazo.advanced_redstone.registry;

import com.dratazo.advanced_redstone.AdvancedRedstoneExpansionMod;
import com.dratazo.advanced_redstone.block.FilterHopperBlock;
import com.dratazo.advanced_redstone.block.ProximityDetectorBlock;
import com.dratazo.advanced_redstone.block.PulseRelayBlock;
import com.dratazo.advanced_redstone.block.QuantumReceiverBlock;
import com.dratazo.advanced_redstone.block.QuantumTransmitterBlock;
import com.dratazo.advanced_redstone.block.RedstoneTimerBlock;
import com.dratazo.advanced_redstone.block.entity.FilterHopperBlockEntity;

import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModBlocks {
    /**
     * Must stay above the block fields. Static initializers run in textual order, and
     * registerFilterHopper writes to this map, which would still be null if it were declared
     * later. It is keyed by reference identity, so only the exact registered block instances
     * match.
     */
    private static final Map<class_2248, Integer> FILTER_CAPACITY_BY_BLOCK = new IdentityHashMap<>();

    /**
     * The float becomes the first argument of method_9629 in advancedMetalSettings. The same name
     * string is passed both as registry id and as settings key, so the two agree for every block
     * here.
     */
    public static final class_2248 PULSE_RELAY = register("pulse_relay", new PulseRelayBlock(advancedMetalSettings("pulse_relay", 1.2f)));
    public static final class_2248 QUANTUM_TRANSMITTER = register("quantum_transmitter", new QuantumTransmitterBlock(advancedMetalSettings("quantum_transmitter", 1.3f)));
    public static final class_2248 QUANTUM_RECEIVER = register("quantum_receiver", new QuantumReceiverBlock(advancedMetalSettings("quantum_receiver", 1.3f)));
    public static final class_2248 REDSTONE_TIMER = register("redstone_timer", new RedstoneTimerBlock(advancedMetalSettings("redstone_timer", 1.2f)));
    public static final class_2248 PROXIMITY_DETECTOR = register("proximity_detector", new ProximityDetectorBlock(advancedMetalSettings("proximity_detector", 1.0f)));
    /**
     * The requested counts 1 to 5 are clamped to [1, FilterHopperBlockEntity.MAX_FILTER_SLOTS]
     * before storage. A variant therefore gets fewer slots than its number if that constant is
     * lower.
     */
    public static final class_2248 FILTER_HOPPER = registerFilterHopper("filter_hopper", 1);
    public static final class_2248 FILTER_HOPPER_2 = registerFilterHopper("filter_hopper_2", 2);
    public static final class_2248 FILTER_HOPPER_3 = registerFilterHopper("filter_hopper_3", 3);
    public static final class_2248 FILTER_HOPPER_4 = registerFilterHopper("filter_hopper_4", 4);
    public static final class_2248 FILTER_HOPPER_5 = registerFilterHopper("filter_hopper_5", 5);
    /**
     * Ordered by requested slot count, so index i holds the hopper registered with i + 1 slots.
     */
    public static final class_2248[] FILTER_HOPPER_VARIANTS = new class_2248[]{
            FILTER_HOPPER,
            FILTER_HOPPER_2,
            FILTER_HOPPER_3,
            FILTER_HOPPER_4,
            FILTER_HOPPER_5
    };

    private ModBlocks() {
    }

    /**
     * Each call adds another listener, so calling this twice would list every block twice; it must
     * run once during initialization. Entries are appended in the order of the calls below.
     */
    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).register(entries -> {
            entries.method_45421(PULSE_RELAY);
            entries.method_45421(QUANTUM_TRANSMITTER);
            entries.method_45421(QUANTUM_RECEIVER);
            entries.method_45421(REDSTONE_TIMER);
            entries.method_45421(PROXIMITY_DETECTOR);
            entries.method_45421(FILTER_HOPPER);
            entries.method_45421(FILTER_HOPPER_2);
            entries.method_45421(FILTER_HOPPER_3);
            entries.method_45421(FILTER_HOPPER_4);
            entries.method_45421(FILTER_HOPPER_5);
        });
    }

    /**
     * Registers the block first, then a class_1747 wrapping it under the same id, whose item
     * settings carry a key built from that id with class_7924.field_41197. Returning the block
     * lets each field initializer assign it in one expression.
     */
    private static class_2248 register(String name, class_2248 block) {
        class_2960 id = AdvancedRedstoneExpansionMod.id(name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, id))));
        return block;
    }

    private static class_2248 registerFilterHopper(String name, int filterSlots) {
        class_2248 block = register(name, new FilterHopperBlock(advancedMetalSettings(name, 1.1f)));
        // Clamps the requested count. For example, 0 gives min(MAX_FILTER_SLOTS, 0) = 0, then
        // max(1, 0) = 1; a count above MAX_FILTER_SLOTS becomes MAX_FILTER_SLOTS.
        FILTER_CAPACITY_BY_BLOCK.put(block, Math.max(1, Math.min(FilterHopperBlockEntity.MAX_FILTER_SLOTS, filterSlots)));
        return block;
    }

    /**
     * Falls back to 1 for any block not registered through registerFilterHopper, so callers get a
     * usable count even for unrelated blocks.
     */
    public static int getFilterCapacity(class_2248 block) {
        return FILTER_CAPACITY_BY_BLOCK.getOrDefault(block, 1);
    }

    /**
     * Membership in the capacity map is what marks the filter hopper blocks. Because lookup is by
     * identity, another FilterHopperBlock instance created elsewhere would not match.
     */
    public static boolean isFilterHopperBlock(class_2248 block) {
        return FILTER_CAPACITY_BY_BLOCK.containsKey(block);
    }

    /**
     * The id must equal the name the block is registered under, since it becomes the key passed to
     * method_63500. Every block shares the 6.0f second argument of method_9629 and differs only in
     * hardness.
     */
    private static class_4970.class_2251 advancedMetalSettings(String id, float hardness) {
        return class_4970.class_2251.method_9637()
                .method_9629(hardness, 6.0f)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_63500(class_5321.method_29179(class_7924.field_41254, AdvancedRedstoneExpansionMod.id(id)));
    }
}
