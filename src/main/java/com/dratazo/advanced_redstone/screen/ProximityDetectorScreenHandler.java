/*
 * Registers a property set of three ints through method_17360 and reads index 0 as the mode, 1 as
 * the signal and 2 as the entity count. It adds no slots, so method_7601 returns the empty stack,
 * and the only check on validity is distance.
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

public class ProximityDetectorScreenHandler extends class_1703 {

    private final class_2338 pos;
    private final class_3913 properties;

    /**
     * Creates its own three-value class_3919 when no property set is passed in.
     */
    public ProximityDetectorScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        this(syncId, playerInventory, pos, new class_3919(3));
    }

    public ProximityDetectorScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos,
                                           class_3913 properties) {
        super(ModScreenHandlers.PROXIMITY_DETECTOR, syncId);
        this.pos = pos;
        this.properties = properties;

        this.method_17360(properties);
    }

    public class_2338 getPos() {
        return this.pos;
    }

    public int getMode() {
        return this.properties.method_17390(0);
    }

    public int getSignal() {
        return this.properties.method_17390(1);
    }

    public int getEntityCount() {
        return this.properties.method_17390(2);
    }

    /**
     * With no slots added, there is nothing to move for any index.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    /**
     * Valid while method_5649 for the block centre is at most 64; there is no inventory check.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return player.method_5649(this.pos.method_10263() + 0.5, this.pos.method_10264() + 0.5, this.pos.method_10260() + 0.5) <= 64;
    }
}
