/*
 * Creates one block entity type per machine with FabricBlockEntityTypeBuilder, binding a block
 * entity constructor to the blocks that may host it, and registers each type in
 * class_7923.field_41181 under a mod id. All the work happens in static field initializers. These
 * read ModBlocks fields, so initializing this class first initializes ModBlocks and all its
 * blocks. Calling the empty register() is what triggers that initialization.
 */
package com.dratazo.advanced_redstone.registry;

import com.dratazo.advanced_redstone.AdvancedRedstoneExpansionMod;
import com.dratazo.advanced_redstone.block.entity.FilterHopperBlockEntity;
import com.dratazo.advanced_redstone.block.entity.ProximityDetectorBlockEntity;
import com.dratazo.advanced_redstone.block.entity.PulseRelayBlockEntity;
import com.dratazo.advanced_redstone.block.entity.QuantumReceiverBlockEntity;
import com.dratazo.advanced_redstone.block.entity.QuantumTransmitterBlockEntity;
import com.dratazo.advanced_redstone.block.entity.RedstoneTimerBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    /**
     * Each id string here matches the block's registration name in ModBlocks. The ids live in
     * different registries, so reusing the same string does not collide.
     */
    public static final class_2591<PulseRelayBlockEntity> PULSE_RELAY = class_2378.method_10230(
            class_7923.field_41181,
            AdvancedRedstoneExpansionMod.id("pulse_relay"),
            FabricBlockEntityTypeBuilder.create(PulseRelayBlockEntity::new, ModBlocks.PULSE_RELAY).build()
    );

    public static final class_2591<QuantumTransmitterBlockEntity> QUANTUM_TRANSMITTER = class_2378.method_10230(
            class_7923.field_41181,
            AdvancedRedstoneExpansionMod.id("quantum_transmitter"),
            FabricBlockEntityTypeBuilder.create(QuantumTransmitterBlockEntity::new, ModBlocks.QUANTUM_TRANSMITTER).build()
    );
    public static final class_2591<QuantumReceiverBlockEntity> QUANTUM_RECEIVER = class_2378.method_10230(
            class_7923.field_41181,
            AdvancedRedstoneExpansionMod.id("quantum_receiver"),
            FabricBlockEntityTypeBuilder.create(QuantumReceiverBlockEntity::new, ModBlocks.QUANTUM_RECEIVER).build()
    );
    public static final class_2591<RedstoneTimerBlockEntity> REDSTONE_TIMER = class_2378.method_10230(
            class_7923.field_41181,
            AdvancedRedstoneExpansionMod.id("redstone_timer"),
            FabricBlockEntityTypeBuilder.create(RedstoneTimerBlockEntity::new, ModBlocks.REDSTONE_TIMER).build()
    );
    public static final class_2591<ProximityDetectorBlockEntity> PROXIMITY_DETECTOR = class_2378.method_10230(
            class_7923.field_41181,
            AdvancedRedstoneExpansionMod.id("proximity_detector"),
            FabricBlockEntityTypeBuilder.create(ProximityDetectorBlockEntity::new, ModBlocks.PROXIMITY_DETECTOR).build()
    );
    /**
     * One type serves all five filter hopper blocks, so a FilterHopperBlockEntity can be created
     * at any of them. A new hopper variant must be listed here as well as in ModBlocks for this
     * type to accept it.
     */
    public static final class_2591<FilterHopperBlockEntity> FILTER_HOPPER = class_2378.method_10230(
            class_7923.field_41181,
            AdvancedRedstoneExpansionMod.id("filter_hopper"),
            FabricBlockEntityTypeBuilder.create(
                    FilterHopperBlockEntity::new,
                    ModBlocks.FILTER_HOPPER,
                    ModBlocks.FILTER_HOPPER_2,
                    ModBlocks.FILTER_HOPPER_3,
                    ModBlocks.FILTER_HOPPER_4,
                    ModBlocks.FILTER_HOPPER_5
            ).build()
    );

    /**
     * Holds only static registrations and is never instantiated.
     */
    private ModBlockEntities() {
    }

    /**
     * Has no body on purpose. Invoking any static method forces class initialization, which runs
     * the registrations above exactly once; later calls do nothing.
     */
    public static void register() {
    }
}
