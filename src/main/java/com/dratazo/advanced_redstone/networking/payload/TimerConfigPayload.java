/*
 * Network payload pairing a block position with a timer interval measured in seconds, identified
 * by its own id.
 */
package com.dratazo.advanced_redstone.networking.payload;

import com.dratazo.advanced_redstone.AdvancedRedstoneExpansionMod;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TimerConfigPayload(class_2338 pos, int intervalSeconds) implements class_8710 {
    public static final class_8710.class_9154<TimerConfigPayload> ID = new class_8710.class_9154<>(AdvancedRedstoneExpansionMod.id("timer_config"));
    /**
     * Encodes the position and then intervalSeconds, and decodes into the constructor; the
     * interval travels in seconds as given, with no range check.
     */
    public static final class_9139<class_9129, TimerConfigPayload> CODEC = class_9139.method_56435(
            class_2338.field_48404,
            TimerConfigPayload::pos,
            class_9135.field_49675,
            TimerConfigPayload::intervalSeconds,
            TimerConfigPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
