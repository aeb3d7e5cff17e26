/*
 * Network payload pairing a block position with a pulse length in ticks, identified by its own id.
 */
package com.dratazo.advanced_redstone.networking.payload;

import com.dratazo.advanced_redstone.AdvancedRedstoneExpansionMod;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PulseRelayConfigPayload(class_2338 pos, int pulseTicks) implements class_8710 {
    public static final class_8710.class_9154<PulseRelayConfigPayload> ID = new class_8710.class_9154<>(AdvancedRedstoneExpansionMod.id("pulse_relay_config"));
    /**
     * Encodes the position and then pulseTicks, and decodes straight into the constructor; no
     * range check happens here, so the raw integer arrives as sent.
     */
    public static final class_9139<class_9129, PulseRelayConfigPayload> CODEC = class_9139.method_56435(
            class_2338.field_48404,
            PulseRelayConfigPayload::pos,
            class_9135.field_49675,
            PulseRelayConfigPayload::pulseTicks,
            PulseRelayConfigPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
