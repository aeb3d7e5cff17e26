/*
 * Defines a block that keeps a channel (1 to 16) and a signal level (0 to 15) in its block state
 * and pairs with a QuantumTransmitterBlockEntity, which gets the ticker. Use, neighbour changes
 * and the ticker do nothing while world.method_8608() is true, and each passes the work on to the
 * block entity or to QuantumBindingManager. A sneaking use arms a binding on the block's channel,
 * a plain use opens the entity's screen, and a neighbour change asks the entity to read its input
 * again. Nothing here writes SIGNAL: the block only reads it, in method_9572 and in the particle
 * effect.
 */
package com.dratazo.advanced_redstone.block;

import com.dratazo.advanced_redstone.block.entity.QuantumTransmitterBlockEntity;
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
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_9904;

public class QuantumTransmitterBlock extends class_2237 implements class_2343 {
    public static final MapCodec<QuantumTransmitterBlock> CODEC = method_54094(QuantumTransmitterBlock::new);
        public static final class_2754<class_2350> FACING = class_2741.field_12481;
        /**
         * Channels run from 1 to 16, so channel 0 can never be stored, and every new state starts
         * on channel 1.
         */
        public static final class_2758 CHANNEL = class_2758.method_11867("channel", 1, 16);
        /**
         * SIGNAL uses the usual 0 to 15 power range and is the only value method_9572 hands out.
         */
        public static final class_2758 SIGNAL = class_2758.method_11867("signal", 0, 15);
        /**
         * Spans 1 to 15 on x and z and 0 to 15 on y. The same box is returned for every state,
         * whatever the facing.
         */
        private static final class_265 SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 15.0, 15.0);

        public QuantumTransmitterBlock(class_4970.class_2251 settings) {
                super(settings);
                method_9590(this.method_9564()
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
                // FACING is the opposite of what ctx.method_8042() returns.
                return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
                // Ends here, before the block entity is looked up, so binding and screen opening
                // run only when method_8608() is false. field_5812 is still returned.
                if (world.method_8608()) {
                        return class_1269.field_5812;
                }

                class_2586 blockEntity = world.method_8321(pos);
                if (blockEntity instanceof QuantumTransmitterBlockEntity transmitter) {
                        // The channel comes from the block state, not from the block entity, so
                        // the binding always uses the channel that the state shows.
                        int channel = state.method_11654(CHANNEL);

                        // A sneaking player arms a binding instead of opening the screen. The
                        // armed binding is keyed by the player's method_5667() value, and the
                        // message passes the channel number as its argument.
                        if (player.method_5715()) {
                                QuantumBindingManager.armBinding(player.method_5667(), channel, world.method_75260());
                                player.method_7353(class_2561.method_43469("message.advanced_redstone.binding_armed", channel), true);
                                return class_1269.field_5812;
                        }

                        // The screen is opened only for a class_3222 player. Any other player
                        // still gets field_5812 but sees nothing.
                        if (player instanceof class_3222 serverPlayer) {
                                serverPlayer.method_17355(transmitter);
                        }

                        return class_1269.field_5812;
                }

                // field_5811 is returned only when the position holds no
                // QuantumTransmitterBlockEntity.
                return class_1269.field_5811;
        }

        @Override
        protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                        class_9904 wireOrientation, boolean notify) {
                // Input handling belongs to the block entity; the block only forwards neighbour
                // changes to it, and only when method_8608() is false.
                if (world.method_8608()) {
                        return;
                }

                class_2586 blockEntity = world.method_8321(pos);
                if (blockEntity instanceof QuantumTransmitterBlockEntity transmitter) {
                        transmitter.updateInputFromNeighbors();
                }
        }

        @Override
        public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
                int signal = state.method_11654(SIGNAL);
                // Shows nothing at signal 0, and at any higher level lets about 35% of calls
                // through. The signal strength does not change that chance.
                if (signal <= 0 || random.method_43057() >= 0.35F) {
                        return;
                }

                // Each random value lies in [0, 1), so x and z fall within 0.175 of the centre,
                // and y lies between 0.65 and 0.85 above the block's base.
                double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.35;
                double y = pos.method_10264() + 0.65 + random.method_43058() * 0.2;
                double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.35;

                world.method_8406(class_2398.field_11214, x, y, z, 0.0, 0.02, 0.0);
        }

        @Override
        protected boolean method_9506(class_2680 state) {
                return true;
        }

        @Override
        protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
                // Both power queries return 0, so SIGNAL reaches other blocks only through
                // method_9572.
                return 0;
        }

        @Override
        protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
                return 0;
        }

        @Override
        protected boolean method_9498(class_2680 state) {
                return true;
        }

        @Override
        protected int method_9572(class_2680 state, class_1937 world, class_2338 pos, class_2350 direction) {
                // Returns the stored SIGNAL value directly, for example 7 when the state holds
                // signal=7.
                return state.method_11654(SIGNAL);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
                return new QuantumTransmitterBlockEntity(pos, state);
        }

        @Override
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
                // With no ticker when method_8608() is true, serverTick runs only on the other
                // side.
                if (world.method_8608()) {
                        return null;
                }

                // method_31618 attaches the ticker only if the requested type is
                // QUANTUM_TRANSMITTER.
                return method_31618(type, ModBlockEntities.QUANTUM_TRANSMITTER,
                                (tickWorld, tickPos, tickState, tickEntity) -> QuantumTransmitterBlockEntity.serverTick(tickWorld, tickPos, tickState, tickEntity));
        }
}
