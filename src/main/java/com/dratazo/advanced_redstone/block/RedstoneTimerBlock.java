/*
 * Defines a timer block whose block state records its facing, whether its output is powered,
 * whether it is disabled, and an interval from 1 to 10 (default 2), while a
 * RedstoneTimerBlockEntity ticks and owns the timing. The block answers power queries from
 * POWERED: 15 when powered, 0 otherwise, and never strong power. It watches its own input to keep
 * DISABLED in step with world.method_49803. Because its own pulse can come back through adjacent
 * wire, neighbour changes that arrive while such wire is powered are deferred to scheduled ticks.
 * Those ticks keep rescheduling until POWERED is false, then run the input check with a null
 * source block.
 */
package com.dratazo.advanced_redstone.block;

import com.dratazo.advanced_redstone.block.entity.RedstoneTimerBlockEntity;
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
import net.minecraft.class_2457;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_9904;

public class RedstoneTimerBlock extends class_2237 implements class_2343 {
    public static final MapCodec<RedstoneTimerBlock> CODEC = method_54094(RedstoneTimerBlock::new);
        public static final class_2754<class_2350> FACING = class_2741.field_12481;
        public static final class_2746 POWERED = class_2741.field_12484;
        public static final class_2746 DISABLED = class_2746.method_11825("disabled");
        /**
         * The interval is limited to 1 through 10, so a state with interval 0 cannot exist.
         */
        public static final class_2758 INTERVAL = class_2758.method_11867("interval", 1, 10);
        /**
         * The same 1 to 15 by 0 to 15 box is used for every state.
         */
        private static final class_265 SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 15.0, 15.0);

        public RedstoneTimerBlock(class_4970.class_2251 settings) {
                super(settings);
                method_9590(this.method_9564()
                                .method_11657(FACING, class_2350.field_11043)
                                .method_11657(POWERED, false)
                                .method_11657(DISABLED, false)
                                .method_11657(INTERVAL, 2));
        }

        @Override
        protected MapCodec<? extends class_2237> method_53969() {
                return CODEC;
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
                builder.method_11667(FACING, POWERED, DISABLED, INTERVAL);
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
                return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
                // Opens the block entity's screen only for a class_3222 player when method_8608()
                // is false. field_5812 is returned in every case, even if no screen opens.
                if (!world.method_8608()) {
                        class_2586 blockEntity = world.method_8321(pos);
                        if (blockEntity instanceof RedstoneTimerBlockEntity timer && player instanceof class_3222 serverPlayer) {
                                serverPlayer.method_17355(timer);
                        }
                }

                return class_1269.field_5812;
        }

        @Override
        protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                        class_9904 wireOrientation, boolean notify) {
                if (world.method_8608()) {
                        return;
                }

                // A neighbouring wire carries the timer's own output back to it, during the pulse
                // and while the wire's power falls after it, so while one is powered the input is
                // read a tick later, by method_9588 (with no source block).
                for (class_2350 direction : class_2350.values()) {
                        class_2680 neighbor = world.method_8320(pos.method_10093(direction));
                        // The sourceBlock != null test lets a call from method_9588, which passes
                        // null, skip this deferral on every direction and fall through to the real
                        // read.
                        if (sourceBlock != null && neighbor.method_26204() instanceof class_2457 && neighbor.method_11654(class_2457.field_11432) > 0) {
                                // One powered wire on any of the six sides is enough to defer. The
                                // method returns right away, so DISABLED stays as it is until the
                                // scheduled tick.
                                world.method_64310(pos, this, 1);
                                return;
                        }
                }

                // DISABLED mirrors world.method_49803(pos) for the timer's own position. For
                // example, if input appears while the state has disabled=false, the state flips to
                // true and the entity is told once.
                boolean disabled = world.method_49803(pos);
                if (state.method_11654(DISABLED) != disabled) {
                        // Flag 3 is used for this write. Only a real change reaches here, so
                        // repeated neighbour updates with the same input neither rewrite the state
                        // nor call the entity again.
                        world.method_8652(pos, state.method_11657(DISABLED, disabled), 3);

                        class_2586 blockEntity = world.method_8321(pos);
                        if (blockEntity instanceof RedstoneTimerBlockEntity timer) {
                                // The block entity is fetched after the state write and informed
                                // of the new value, so that its own timing can react to the
                                // change.
                                timer.onDisableStateChanged(disabled);
                        }
                }
        }

        @Override
        protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
                // Read once the pulse is over, when the wire holds only what reaches it from elsewhere.
                if (state.method_11654(POWERED)) {
                        // While the timer's own output is on, the read is put off one tick at a
                        // time, so it can repeat for as long as the pulse lasts.
                        world.method_64310(pos, this, 1);
                        return;
                }

                // A null source block skips the wire check in method_9612, so this call always
                // reaches the method_49803 comparison. The null orientation and false are passed
                // only to fill the signature.
                method_9612(state, world, pos, null, null, false);
        }

        @Override
        public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
                // Particles appear only while POWERED is true, and then on about 35% of calls.
                if (!state.method_11654(POWERED) || random.method_43057() >= 0.35F) {
                        return;
                }

                // The dust uses colour 0xFF4444 at scale 0.9. It is placed within 0.15 of the
                // centre on x and z, at a fixed height of 0.65, and drifts upward at 0.02.
                world.method_8406(new class_2390(0xFF4444, 0.9F),
                                pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.3,
                                pos.method_10264() + 0.65,
                                pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.3,
                                0.0,
                                0.02,
                                0.0);
        }

        @Override
        protected boolean method_9506(class_2680 state) {
                return true;
        }

        @Override
        protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
                // Gives full power 15 on every side while POWERED is true, whatever the direction.
                return state.method_11654(POWERED) ? 15 : 0;
        }

        @Override
        protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
                // No strong power: a solid block powered by the timer would give the power back to
                // it, since the timer reads its input from every side.
                return 0;
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
                return new RedstoneTimerBlockEntity(pos, state);
        }

        @Override
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
                if (world.method_8608()) {
                        return null;
                }

                // As with the other blocks, the ticker is attached only to REDSTONE_TIMER and only
                // when method_8608() is false.
                return method_31618(type, ModBlockEntities.REDSTONE_TIMER,
                                (tickWorld, tickPos, tickState, tickEntity) -> RedstoneTimerBlockEntity.serverTick(tickWorld, tickPos, tickState, tickEntity));
        }
}
