/*
 * Registers a property set of one int through method_17360 and reads it as the pulse length in
 * ticks. No slots are added, so method_7601 returns the empty stack, and the only check on
 * validity is distance to pos.
 */
package com.dratazo.advanced_redstone.screen;

import com.dratazo.advanced_redstone.registry.ModScreenHandlers;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class PulseRelayScreenHandler extends class_1703 {

    private final class_2338 pos;
    private final class_3913 properties;

    /**
     * Creates its own single-value class_3919 when no property set is passed in.
     */
    public PulseRelayScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        this(syncId, playerInventory, pos, new class_3919(1));
    }

    public PulseRelayScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos,
                                    class_3913 properties) {
        super(ModScreenHandlers.PULSE_RELAY, syncId);
        this.pos = pos;
        this.properties = properties;
        this.method_17360(properties);
    }

    public class_2338 getPos() {
        return pos;
    }

    public int getPulseTicks() {
        return properties.method_17390(0);
    }

    /**
     * There are no slots, so any index gives the empty stack.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    /**
     * Uses the block centre, which is pos plus 0.5 on each axis, and stays valid while method_5649
     * is at most 64.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64;
    }
}
