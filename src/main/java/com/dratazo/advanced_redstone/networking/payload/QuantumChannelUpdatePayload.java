/*
 * Network payload with no position: it carries a channel number and a signal strength, so it
 * describes a whole channel rather than one block.
 */
package com.dratazo.advanced_redstone.networking.payload;

import com.dratazo.advanced_redstone.AdvancedRedstoneExpansionMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record QuantumChannelUpdatePayload(int channel, int strength) implements class_8710 {
    public static final class_8710.class_9154<QuantumChannelUpdatePayload> ID = new class_8710.class_9154<>(AdvancedRedstoneExpansionMod.id("quantum_channel_update"));
    /**
     * Both fields use the same int codec, channel first and then strength; swapping the accessor
     * order would swap the two values on the wire.
     */
    public static final class_9139<class_9129, QuantumChannelUpdatePayload> CODEC = class_9139.method_56435(
            class_9135.field_49675,
            QuantumChannelUpdatePayload::channel,
            class_9135.field_49675,
            QuantumChannelUpdatePayload::strength,
            QuantumChannelUpdatePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
