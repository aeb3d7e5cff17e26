/*
 * Detects entities of the selected kind within a sphere around the block and turns the distance of
 * the nearest one into a redstone signal. The server tick handler runs a scan once every ten
 * ticks, offset by block position, and a mode change runs a scan at once. Each scan writes the
 * signal into the block state and keeps the entity count in a field. Both values reach an open
 * menu through a three-slot property delegate, and the comparator value is taken from the count.
 * The mode lives only in the block state, so each read of it goes through the current state.
 */
package com.dratazo.advanced_redstone.block.entity;

import com.dratazo.advanced_redstone.block.ProximityDetectorBlock;
import com.dratazo.advanced_redstone.registry.ModBlockEntities;
import com.dratazo.advanced_redstone.screen.ProximityDetectorScreenHandler;

import java.util.List;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class ProximityDetectorBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338> {
    /**
     * The squared form lets the scan reject far entities by comparing squared distances, without
     * taking a square root.
     */
    private static final double DETECTION_RADIUS = 5.0D;
    private static final double DETECTION_RADIUS_SQUARED = DETECTION_RADIUS * DETECTION_RADIUS;
    private static final long SCAN_INTERVAL_TICKS = 10L;

    /**
     * The entity count from the most recent scan that changed something. It is not read from the
     * block state, unlike the mode and the signal.
     */
    private int entityCount = 0;

    /**
     * Menu slots: 0 is the mode id, 1 is the signal strength from the block state, and 2 is the
     * entity count. Only slot 0 accepts writes from the menu.
     */
    private final class_3913 properties = new class_3919(3) {
        @Override
        public int method_17390(int index) {
            if (index == 0) {
                return method_11010().method_11654(ProximityDetectorBlock.MODE);
            }
            if (index == 1) {
                return method_11010().method_11654(ProximityDetectorBlock.SIGNAL);
            }
            if (index == 2) {
                return entityCount;
            }
            return 0;
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 0) {
                // A menu write goes through setModeId, so an unknown id is turned into a valid
                // mode rather than stored as it is.
                setModeId(value);
            }
        }
    };

    public ProximityDetectorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PROXIMITY_DETECTOR, pos, state);
    }

    /**
     * Scans only on the server, because they change block state and notify neighbors.
     */
    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, ProximityDetectorBlockEntity blockEntity) {
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }

        // Offset by position so detectors don't all scan on the same tick
        if ((serverWorld.method_75260() + pos.method_10063()) % SCAN_INTERVAL_TICKS != 0L) {
            return;
        }

        blockEntity.scanEntities();
    }

    public DetectionMode cycleMode() {
        // Steps to the next mode in the fixed cycle and reuses setModeId, so the write and rescan
        // logic lives in one place.
        DetectionMode next = DetectionMode.fromId(method_11010().method_11654(ProximityDetectorBlock.MODE)).next();
        setModeId(next.id);
        return next;
    }

    public int getComparatorValue() {
        // Caps the count at the highest comparator level. For example, 20 entities give 15.
        return Math.min(15, entityCount);
    }

    public int getEntityCount() {
        return entityCount;
    }

    public void setModeId(int modeId) {
        // fromId maps any unknown id to PLAYERS, so an out-of-range value from the client becomes
        // mode 0.
        DetectionMode mode = DetectionMode.fromId(modeId);
        // Writes the block state only when the mode really changes. The rescan and the dirty mark
        // below still run on every call.
        if (field_11863 != null && method_11010().method_11654(ProximityDetectorBlock.MODE) != mode.id) {
            field_11863.method_8652(field_11867, method_11010().method_11657(ProximityDetectorBlock.MODE, mode.id), 3);
        }
        // scanEntities reads the mode back from the block state, so the signal and count match the
        // new mode without waiting for the next scheduled scan.
        scanEntities();
        method_5431();
    }

    private void scanEntities() {
        if (!(field_11863 instanceof class_3218 serverWorld)) {
            return;
        }

        DetectionMode mode = DetectionMode.fromId(method_11010().method_11654(ProximityDetectorBlock.MODE));
        class_243 center = class_243.method_24953(field_11867);
        // The box is the block cube grown by the radius on every side. Its corners reach past the
        // radius, so the distance check below trims the result to a sphere around the block
        // center.
        class_238 scanBox = new class_238(field_11867).method_1014(DETECTION_RADIUS);

        List<? extends class_1297> entities = getEntitiesForMode(serverWorld, mode, scanBox);
        int newCount = 0;
        int nearestStrength = 0;

        for (class_1297 entity : entities) {
            double distanceSq = entity.method_5707(center);
            if (distanceSq > DETECTION_RADIUS_SQUARED) {
                continue;
            }

            newCount++;
            // 15 at the center, falling off to 1 at the edge of the radius
            double normalized = Math.sqrt(distanceSq / DETECTION_RADIUS_SQUARED);
            // Worked values: distance 0 gives normalized 0 and strength 15. Distance 2.5 gives
            // normalized 0.5, floor(7.0) is 7, and the strength is 8. Distance 5 gives normalized
            // 1.0 and strength 1.
            int strength = Math.max(1, 15 - (int) Math.floor(normalized * 14.0D));
            // Keeping the highest strength means the nearest entity sets the signal.
            if (strength > nearestStrength) {
                nearestStrength = strength;
            }
        }

        int oldCount = entityCount;
        int oldStrength = method_11010().method_11654(ProximityDetectorBlock.SIGNAL);
        // A change in the count alone also triggers a state write and neighbor update, so
        // comparators that read the count see new values even when the signal is unchanged.
        boolean changed = newCount != oldCount || nearestStrength != oldStrength;
        if (!changed) {
            return;
        }

        entityCount = newCount;
        class_2680 newState = method_11010().method_11657(ProximityDetectorBlock.SIGNAL, nearestStrength);
        field_11863.method_8652(field_11867, newState, 3);
        // Tells neighboring blocks to re-read their inputs, so wires and comparators next to the
        // detector react to the new signal.
        field_11863.method_8452(field_11867, newState.method_26204(), null);
        method_5431();
    }

    private List<? extends class_1297> getEntitiesForMode(class_3218 serverWorld, DetectionMode mode, class_238 scanBox) {
        return switch (mode) {
            // Spectators are excluded in player mode. The other modes accept every entity of their
            // class that falls inside the box.
            case PLAYERS -> serverWorld.method_8390(class_1657.class, scanBox,
                    player -> !player.method_7325());
            case HOSTILE_MOBS -> serverWorld.method_8390(class_1588.class, scanBox, hostile -> true);
            case PASSIVE_MOBS -> serverWorld.method_8390(class_1296.class, scanBox, passive -> true);
            case ITEMS -> serverWorld.method_8390(class_1542.class, scanBox, item -> true);
        };
    }

    @Override
    public class_2338 getScreenOpeningData(class_3222 player) {
        return field_11867;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.advanced_redstone.proximity_detector");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new ProximityDetectorScreenHandler(syncId, playerInventory, field_11867, properties);
    }

    /**
     * Each id is the value stored in the block's MODE property.
     */
    public enum DetectionMode {
        PLAYERS(0, "message.advanced_redstone.mode_players"),
        HOSTILE_MOBS(1, "message.advanced_redstone.mode_hostile"),
        PASSIVE_MOBS(2, "message.advanced_redstone.mode_passive"),
        ITEMS(3, "message.advanced_redstone.mode_items");

        private final int id;
        private final String translationKey;

        DetectionMode(int id, String translationKey) {
            this.id = id;
            this.translationKey = translationKey;
        }

        /**
         * Cycles in declaration order and wraps from ITEMS back to PLAYERS.
         */
        public DetectionMode next() {
            return switch (this) {
                case PLAYERS -> HOSTILE_MOBS;
                case HOSTILE_MOBS -> PASSIVE_MOBS;
                case PASSIVE_MOBS -> ITEMS;
                case ITEMS -> PLAYERS;
            };
        }

        public String translationKey() {
            return translationKey;
        }

        public static DetectionMode fromId(int id) {
            for (DetectionMode value : values()) {
                if (value.id == id) {
                    return value;
                }
            }
            // An unmatched id falls back to PLAYERS. For example, fromId(7) returns PLAYERS.
            return PLAYERS;
        }
    }
}
