/*
 * Directional redstone source whose output lives in its block state. The SIGNAL property (0 to 15)
 * is returned as both weak and strong power, and MODE and FACING are stored alongside it. A
 * ProximityDetectorBlockEntity does the work: it ticks on the server only, moves to its next
 * detection mode on a sneak-use, opens its menu on a normal use, and supplies the comparator
 * value. Client display ticks emit particles while SIGNAL is above zero.
 */
package com.dratazo.advanced_redstone.block;

import com.dratazo.advanced_redstone.block.entity.ProximityDetectorBlockEntity;
import com.dratazo.advanced_redstone.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2390;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

public class ProximityDetectorBlock extends class_2237 implements class_2343 {
    public static final MapCodec<ProximityDetectorBlock> CODEC = method_54094(ProximityDetectorBlock::new);
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    /**
     * Four values, 0 to 3, set to 0 in the default state; this class never writes it after that.
     */
    public static final class_2758 MODE = class_2758.method_11867("mode", 0, 3);
    /**
     * Full redstone range 0 to 15; this value is what weak and strong power report, so changing it
     * in the state is how the output changes.
     */
    public static final class_2758 SIGNAL = class_2758.method_11867("signal", 0, 15);

    /**
     * Box inset one pixel on each side, in 1/16 units: x and z run from 1 to 15, and y runs from 0
     * to 14.
     */
    private static final class_265 SHAPE = class_2248.method_9541(1, 0, 1, 15, 14, 15);

    public ProximityDetectorBlock(class_4970.class_2251 settings) {
        super(settings);
        // Placement starts from this default state, so a freshly placed detector has mode 0 and
        // signal 0 and outputs nothing.
        method_9590(method_9564()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(MODE, 0)
                .method_11657(SIGNAL, 0));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, MODE, SIGNAL);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Faces opposite to the player-facing direction from the placement context, so the front
        // points back toward the placer.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.method_8608()) {
            return class_1269.field_5812;
        }

        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof ProximityDetectorBlockEntity detector) {
            // A sneak-use cycles the mode and shows its translated name in the action bar (the
            // true flag) instead of opening the menu.
            if (player.method_5715()) {
                ProximityDetectorBlockEntity.DetectionMode mode = detector.cycleMode();
                player.method_7353(class_2561.method_43471(mode.translationKey()), true);
                return class_1269.field_5812;
            }

            // A non-sneaking use reports success even when the player is not a server player and
            // no menu opens.
            if (player instanceof class_3222 serverPlayer) {
                serverPlayer.method_17355(detector);
            }
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // About 45% of display ticks emit one dust particle, and only while SIGNAL is above 0;
        // with SIGNAL at 0, nothing appears.
        if (state.method_11654(SIGNAL) > 0 && random.method_43057() < 0.45F) {
            // The particle spawns 0.75 above the block base at a random x and z within ±0.175 of
            // the centre, since 0.35 × (r − 0.5) with r in [0, 1) stays in that range, and it
            // moves upward at 0.01.
            world.method_8406(new class_2390(0xFF4040, 0.8F),
                    pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.35,
                    pos.method_10264() + 0.75,
                    pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.35,
                    0.0, 0.01, 0.0);
        }
    }

    @Override
    protected boolean method_9506(class_2680 state) {
        // Marks the block as a redstone source, so neighbours query the two power methods below.
        return true;
    }

    @Override
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // The value is the same on every side regardless of direction or FACING; for example,
        // SIGNAL 9 gives 9 to all six neighbours.
        return state.method_11654(SIGNAL);
    }

    @Override
    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Strong power equals weak power, so a solid block against the detector is powered through
        // to its own neighbours.
        return state.method_11654(SIGNAL);
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        // Enables comparator reads, which method_9572 answers from the block entity rather than
        // from SIGNAL.
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos, class_2350 direction) {
        // Falls back to 0 if the entity at pos is absent or of another type.
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof ProximityDetectorBlockEntity detector) {
            return detector.getComparatorValue();
        }
        return 0;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ProximityDetectorBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No client ticker; serverTick runs on the server only.
        if (world.method_8608()) {
            return null;
        }

        // method_31618 returns the ticker only when the type matches
        // ModBlockEntities.PROXIMITY_DETECTOR.
        return method_31618(type, ModBlockEntities.PROXIMITY_DETECTOR, (tickWorld, tickPos, tickState, tickEntity) ->
                ProximityDetectorBlockEntity.serverTick(tickWorld, tickPos, tickState, tickEntity));
    }
}
