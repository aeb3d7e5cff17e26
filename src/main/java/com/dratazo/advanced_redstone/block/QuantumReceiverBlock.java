/*
 * Directional receiver for a numbered channel (1 to 16) whose output SIGNAL (0 to 15) lives in its
 * block state. SIGNAL is given as both weak and strong power on every side. A sneak-use takes the
 * player's binding from QuantumBindingManager, checked against the world tick, and sets the entity
 * to that channel; a normal use opens the entity's menu. A QuantumReceiverBlockEntity ticks on the
 * server and supplies the comparator value from its last received signal. Display ticks emit
 * particles while SIGNAL is above zero.
 */
package com.dratazo.advanced_redstone.block;

import com.dratazo.advanced_redstone.block.entity.QuantumReceiverBlockEntity;
import com.dratazo.advanced_redstone.networking.QuantumBindingManager;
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
import net.minecraft.class_2398;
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

public class QuantumReceiverBlock extends class_2237 implements class_2343 {
    public static final MapCodec<QuantumReceiverBlock> CODEC = method_54094(QuantumReceiverBlock::new);
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    /**
     * Channels count from 1 to 16; the default state uses channel 1.
     */
    public static final class_2758 CHANNEL = class_2758.method_11867("channel", 1, 16);
    public static final class_2758 SIGNAL = class_2758.method_11867("signal", 0, 15);

    /**
     * Box one pixel in from each side and 15/16 tall, one pixel taller than the detector and relay
     * shapes.
     */
    private static final class_265 SHAPE = class_2248.method_9541(1, 0, 1, 15, 15, 15);

    public QuantumReceiverBlock(class_4970.class_2251 settings) {
        super(settings);
        // A new receiver starts on channel 1 with SIGNAL 0, so it outputs nothing when placed.
        method_9590(method_9564()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(CHANNEL, 1)
                .method_11657(SIGNAL, 0));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, CHANNEL, SIGNAL);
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
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.method_8608()) {
            return class_1269.field_5812;
        }

        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof QuantumReceiverBlockEntity receiver) {
            if (player.method_5715()) {
                // Takes the player's UUID and the current world tick; a result of -1 means there
                // is no binding to apply, and any other value is the channel.
                int bindingChannel = QuantumBindingManager.consumeBinding(player.method_5667(), world.method_75260());
                // For example, a binding for channel 7 sets the receiver to 7 and reports
                // bound_channel with 7 in the action bar.
                if (bindingChannel != -1) {
                    receiver.setChannel(bindingChannel);
                    player.method_7353(class_2561.method_43469("message.advanced_redstone.bound_channel", bindingChannel), true);
                    return class_1269.field_5812;
                }

                // Without a binding, a sneak-use only shows the binding_missing message and never
                // opens the menu.
                player.method_7353(class_2561.method_43471("message.advanced_redstone.binding_missing"), true);
                return class_1269.field_5812;
            }

            if (player instanceof class_3222 serverPlayer) {
                serverPlayer.method_17355(receiver);
            }
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // About 35% of display ticks spawn one particle, and only while SIGNAL is above 0.
        if (state.method_11654(SIGNAL) > 0 && random.method_43057() < 0.35F) {
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.35;
            // Height varies from 0.65 to 0.85 above the base, while x and z stay within ±0.175 of
            // the centre.
            double y = pos.method_10264() + 0.65 + random.method_43058() * 0.2;
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.35;
            // The particle moves upward at 0.02.
            world.method_8406(class_2398.field_11214, x, y, z, 0.0, 0.02, 0.0);
        }
    }

    @Override
    protected boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Weak power is SIGNAL on every side, ignoring direction and FACING.
        return state.method_11654(SIGNAL);
    }

    @Override
    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Strong power equals SIGNAL, so a solid block against the receiver powers its own
        // neighbours too; the pulse relay returns 0 here instead.
        return state.method_11654(SIGNAL);
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos, class_2350 direction) {
        // The comparator value comes from the entity's last received signal, not from SIGNAL, and
        // is 0 when no receiver entity sits at pos.
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof QuantumReceiverBlockEntity receiver) {
            return receiver.getLastReceivedSignal();
        }
        return 0;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new QuantumReceiverBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No client ticker; serverTick runs on the server only.
        if (world.method_8608()) {
            return null;
        }

        // method_31618 returns the ticker only when the type matches
        // ModBlockEntities.QUANTUM_RECEIVER.
        return method_31618(type, ModBlockEntities.QUANTUM_RECEIVER, (tickWorld, tickPos, tickState, tickEntity) ->
                QuantumReceiverBlockEntity.serverTick(tickWorld, tickPos, tickState, tickEntity));
    }
}
