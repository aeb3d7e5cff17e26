/*
 * Network payload pairing a block position with a quantum channel number, identified by its own
 * id.
 */
package com.dratazo.advanced_redstone.networking.payload;

import com.dratazo.advanced_redstone.AdvancedRedstoneExpansionMod;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record QuantumChannelConfigPayload(class_2338 pos, int channel) implements class_8710 {
    public static final class_8710.class_9154<QuantumChannelConfigPayload> ID = new class_8710.class_9154<>(AdvancedRedstoneExpansionMod.id("quantum_channel_config"));
    /**
     * The position goes first on the wire, then the channel. Decoding rebuilds the record through
     * its constructor, and the channel passes through with no range check here.
     */
    public static final class_9139<class_9129, QuantumChannelConfigPayload> CODEC = class_9139.method_56435(
            class_2338.field_48404,
            QuantumChannelConfigPayload::pos,
            class_9135.field_49675,
            QuantumChannelConfigPayload::channel,
            QuantumChannelConfigPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
