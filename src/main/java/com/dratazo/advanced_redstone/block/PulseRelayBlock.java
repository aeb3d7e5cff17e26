/*
 * Directional relay driven by redstone input. The POWERED state bit drives weak power (15 or 0),
 * and PULSE (1 to 4) is exposed to comparators. On the server, neighbour updates pass the current
 * received-power check to PulseRelayBlockEntity.handleInputChanged, and scheduled block ticks call
 * handlePulseTick. A sneak-use cycles the pulse duration, and a normal use opens the entity's
 * menu. The block returns no ticker of its own, so the entity is reached only through neighbour
 * updates, scheduled ticks and use.
 */
package com.dratazo.advanced_redstone.block;

import com.dratazo.advanced_redstone.block.entity.PulseRelayBlockEntity;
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
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9904;

public class PulseRelayBlock extends class_2237 implements class_2343 {
    public static final MapCodec<PulseRelayBlock> CODEC = method_54094(PulseRelayBlock::new);
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    /**
     * Single on/off output bit; while it is true, every side gets weak power 15.
     */
    public static final class_2746 POWERED = class_2741.field_12484;
    /**
     * Range 1 to 4, starting at 1; this class only reads it, as the comparator output.
     */
    public static final class_2758 PULSE = class_2758.method_11867("pulse", 1, 4);

    private static final class_265 SHAPE = class_2248.method_9541(1, 0, 1, 15, 14, 15);

    public PulseRelayBlock(class_4970.class_2251 settings) {
        super(settings);
        // Default state with POWERED false and PULSE 1, so a newly placed relay outputs 0.
        method_9590(method_9564()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(POWERED, false)
                .method_11657(PULSE, 1));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, POWERED, PULSE);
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
        // FACING is set at placement, but none of the power methods here read it; they return the
        // same value on every side.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.method_8608()) {
            return class_1269.field_5812;
        }

        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof PulseRelayBlockEntity relay) {
            // A sneak-use asks the entity for the next duration, passing the world, and reports it
            // with the pulse_duration message in the action bar.
            if (player.method_5715()) {
                int newDuration = relay.cyclePulseDuration(world);
                player.method_7353(class_2561.method_43469("message.advanced_redstone.pulse_duration", newDuration), true);
                return class_1269.field_5812;
            }

            if (player instanceof class_3222 serverPlayer) {
                serverPlayer.method_17355(relay);
            }
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
            class_9904 wireOrientation, boolean notify) {
        // Input handling is server-only; the client ignores neighbour updates.
        if (world.method_8608()) {
            return;
        }

        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof PulseRelayBlockEntity relay) {
            // Passes whether the block receives redstone power right now; every neighbour update
            // calls this, so the same value can arrive several times in a row.
            relay.handleInputChanged(world.method_49803(pos));
        }
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Scheduled ticks arrive with the server world and do nothing if no relay entity sits at
        // pos.
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof PulseRelayBlockEntity relay) {
            relay.handlePulseTick();
        }
    }

    @Override
    protected boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // POWERED true gives 15 on every side, false gives 0; direction is ignored.
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // No strong power: a solid block powered by the relay would give the power back to it as
        // a held input.
        return 0;
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos, class_2350 direction) {
        // Comparators read PULSE; for example, a relay with PULSE 3 gives a comparator signal of 3
        // even while unpowered.
        return state.method_11654(PULSE);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PulseRelayBlockEntity(pos, state);
    }
}
