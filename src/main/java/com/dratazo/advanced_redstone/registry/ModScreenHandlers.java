/*
 * Registers one ExtendedScreenHandlerType per machine in class_7923.field_41187, under the same
 * ids the blocks use. Each type carries class_2338.field_48404 to encode and decode the data sent
 * when the screen opens. It also carries a factory that builds the matching handler from the sync
 * id, the player's inventory and that decoded value. As in the other registry classes, this work
 * runs in static initializers triggered by calling register().
 */
package com.dratazo.advanced_redstone.registry;

import com.dratazo.advanced_redstone.AdvancedRedstoneExpansionMod;
import com.dratazo.advanced_redstone.screen.FilterHopperScreenHandler;
import com.dratazo.advanced_redstone.screen.ProximityDetectorScreenHandler;
import com.dratazo.advanced_redstone.screen.PulseRelayScreenHandler;
import com.dratazo.advanced_redstone.screen.QuantumReceiverScreenHandler;
import com.dratazo.advanced_redstone.screen.QuantumTransmitterScreenHandler;
import com.dratazo.advanced_redstone.screen.RedstoneTimerScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public final class ModScreenHandlers {
    /**
     * The lambda's third argument is the decoded opening data, passed on to the handler as pos.
     * The value supplied when this screen is opened must be of the type class_2338.field_48404
     * handles, otherwise the client cannot rebuild the handler.
     */
    public static final class_3917<PulseRelayScreenHandler> PULSE_RELAY = class_2378.method_10230(
            class_7923.field_41187,
            AdvancedRedstoneExpansionMod.id("pulse_relay"),
            new ExtendedScreenHandlerType<>((syncId, inventory, pos) -> new PulseRelayScreenHandler(syncId, inventory, pos), class_2338.field_48404)
    );
    public static final class_3917<QuantumTransmitterScreenHandler> QUANTUM_TRANSMITTER = class_2378.method_10230(
            class_7923.field_41187,
            AdvancedRedstoneExpansionMod.id("quantum_transmitter"),
            new ExtendedScreenHandlerType<>((syncId, inventory, pos) -> new QuantumTransmitterScreenHandler(syncId, inventory, pos), class_2338.field_48404)
    );
    public static final class_3917<QuantumReceiverScreenHandler> QUANTUM_RECEIVER = class_2378.method_10230(
            class_7923.field_41187,
            AdvancedRedstoneExpansionMod.id("quantum_receiver"),
            new ExtendedScreenHandlerType<>((syncId, inventory, pos) -> new QuantumReceiverScreenHandler(syncId, inventory, pos), class_2338.field_48404)
    );
    public static final class_3917<RedstoneTimerScreenHandler> REDSTONE_TIMER = class_2378.method_10230(
            class_7923.field_41187,
            AdvancedRedstoneExpansionMod.id("redstone_timer"),
            new ExtendedScreenHandlerType<>((syncId, inventory, pos) -> new RedstoneTimerScreenHandler(syncId, inventory, pos), class_2338.field_48404)
    );
    public static final class_3917<ProximityDetectorScreenHandler> PROXIMITY_DETECTOR = class_2378.method_10230(
            class_7923.field_41187,
            AdvancedRedstoneExpansionMod.id("proximity_detector"),
            new ExtendedScreenHandlerType<>((syncId, inventory, pos) -> new ProximityDetectorScreenHandler(syncId, inventory, pos), class_2338.field_48404)
    );
    /**
     * One handler type serves all five filter hopper variants, mirroring the single block entity
     * type in ModBlockEntities. No variant or capacity is passed here, only pos.
     */
    public static final class_3917<FilterHopperScreenHandler> FILTER_HOPPER = class_2378.method_10230(
            class_7923.field_41187,
            AdvancedRedstoneExpansionMod.id("filter_hopper"),
            new ExtendedScreenHandlerType<>((syncId, inventory, pos) -> new FilterHopperScreenHandler(syncId, inventory, pos), class_2338.field_48404)
    );

    /**
     * Holds only static registrations and is never instantiated.
     */
    private ModScreenHandlers() {
    }

    /**
     * Empty; calling it forces class initialization, so the six types above are registered once.
     */
    public static void register() {
    }
}
