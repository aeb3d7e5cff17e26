/*
 * Network payload carrying a block position and an integer proximity mode, registered under its
 * own identifier so a mode setting can be sent for one block.
 */
package com.dratazo.advanced_redstone.networking.payload;

import com.dratazo.advanced_redstone.AdvancedRedstoneExpansionMod;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ProximityModeConfigPayload(class_2338 pos, int mode) implements class_8710 {
    public static final class_8710.class_9154<ProximityModeConfigPayload> ID = new class_8710.class_9154<>(AdvancedRedstoneExpansionMod.id("proximity_mode_config"));
    /**
     * Field order here fixes the wire order, position first and then mode. Decoding passes both
     * values to the record constructor, so both ends must use this same codec.
     */
    public static final class_9139<class_9129, ProximityModeConfigPayload> CODEC = class_9139.method_56435(
            class_2338.field_48404,
            ProximityModeConfigPayload::pos,
            class_9135.field_49675,
            ProximityModeConfigPayload::mode,
            ProximityModeConfigPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
