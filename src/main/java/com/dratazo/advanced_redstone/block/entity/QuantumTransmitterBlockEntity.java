/*
 * Publishes the redstone power the block receives onto one of 16 shared quantum channels. Each
 * server tick reads the incoming power. When it changes, the transmitter writes it into the block
 * state and into QuantumChannelState, under a source id built from the dimension and position.
 * Every 20 ticks, offset by position, it republishes the value. When setSourceStrength returns a
 * channel strength different from the one before, the new value is broadcast and
 * QuantumReceiverRegistry is told that the channel changed. Changing channel or removing the block
 * first sets this source to zero on the channel it is leaving.
 */
package com.dratazo.advanced_redstone.block.entity;

import com.dratazo.advanced_redstone.block.QuantumTransmitterBlock;
import com.dratazo.advanced_redstone.networking.ModNetworking;
import com.dratazo.advanced_redstone.networking.QuantumChannelState;
import com.dratazo.advanced_redstone.networking.QuantumReceiverRegistry;
import com.dratazo.advanced_redstone.registry.ModBlockEntities;
import com.dratazo.advanced_redstone.screen.QuantumTransmitterScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class QuantumTransmitterBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338> {
    private static final int HEARTBEAT_INTERVAL_TICKS = 20;

    private int channel = 1;
    private int inputSignal = 0;

    private final class_3913 properties = new class_3919(2) {
        @Override
        public int method_17390(int index) {
            if (index == 0) {
                return channel;
            }
            if (index == 1) {
                return inputSignal;
            }
            return 0;
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 0) {
                setChannel(value);
            }
        }
    };

    public QuantumTransmitterBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.QUANTUM_TRANSMITTER, pos, state);
        // Seeding from the block state lets a reloaded transmitter keep its channel and last
        // input.
        this.channel = state.method_11654(QuantumTransmitterBlock.CHANNEL);
        this.inputSignal = state.method_11654(QuantumTransmitterBlock.SIGNAL);
    }

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, QuantumTransmitterBlockEntity blockEntity) {
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }

        // Polls the input every tick, but updateInputFromNeighbors exits early unless the power
        // level changed.
        blockEntity.updateInputFromNeighbors();
        // Periodically re-push the signal, staggered by position
        if ((serverWorld.method_75260() + pos.method_10063()) % HEARTBEAT_INTERVAL_TICKS == 0L) {
            blockEntity.pushSignalToRegistry();
        }
    }

    public void updateInputFromNeighbors() {
        if (field_11863 == null || field_11863.method_8608()) {
            return;
        }

        // Reads the strongest redstone power reaching this position from any side.
        int newInput = field_11863.method_49804(field_11867);
        if (newInput == inputSignal) {
            return;
        }

        inputSignal = newInput;
        updateBlockState();
        // Publishes at once on a change instead of waiting for the next republish.
        pushSignalToRegistry();
        method_5431();
    }

    public void setChannel(int newChannel) {
        // Keeps the channel within 1 to 16. For example, 0 becomes 1. Picking the current channel
        // returns before the old channel is cleared.
        int clamped = Math.max(1, Math.min(16, newChannel));
        if (clamped == channel) {
            return;
        }

        int oldChannel = channel;
        channel = clamped;
        if (field_11863 instanceof class_3218 serverWorld) {
            // Withdraw this source from the old channel before publishing on the new one
            QuantumChannelState state = QuantumChannelState.get(serverWorld.method_8503());
            int oldBefore = state.getChannelStrength(oldChannel);
            int oldOutput = state.setSourceStrength(oldChannel, getSourceId(serverWorld), 0, serverWorld.method_75260());
            // Broadcasts and notifies only when the strength returned for the old channel differs
            // from its value before, so an unchanged channel sends nothing.
            if (oldOutput != oldBefore) {
                ModNetworking.broadcastQuantumChannel(serverWorld.method_8503(), oldChannel, oldOutput);
                QuantumReceiverRegistry.notifyChannelChanged(serverWorld.method_8503(), oldChannel);
            }
            // Publishes the current input on the new channel only after the old channel has been
            // cleared.
            pushSignalToRegistry();
        }

        // The block state gets the new channel even without a server world, so it matches the
        // field.
        updateBlockState();
        method_5431();
    }

    public void clearSourceSignal() {
        if (!(field_11863 instanceof class_3218 serverWorld)) {
            return;
        }

        QuantumChannelState state = QuantumChannelState.get(serverWorld.method_8503());
        int before = state.getChannelStrength(channel);
        // Zeroes only this transmitter's entry, named by its source id, on its current channel.
        int output = state.setSourceStrength(channel, getSourceId(serverWorld), 0, serverWorld.method_75260());
        if (output != before) {
            ModNetworking.broadcastQuantumChannel(serverWorld.method_8503(), channel, output);
            QuantumReceiverRegistry.notifyChannelChanged(serverWorld.method_8503(), channel);
        }
    }

    private void pushSignalToRegistry() {
        if (!(field_11863 instanceof class_3218 serverWorld)) {
            return;
        }

        QuantumChannelState state = QuantumChannelState.get(serverWorld.method_8503());
        int before = state.getChannelStrength(channel);
        int output = state.setSourceStrength(channel, getSourceId(serverWorld), inputSignal, serverWorld.method_75260());
        if (output != before) {
            ModNetworking.broadcastQuantumChannel(serverWorld.method_8503(), channel, output);
            QuantumReceiverRegistry.notifyChannelChanged(serverWorld.method_8503(), channel);
        }
    }

    private void updateBlockState() {
        if (field_11863 == null) {
            return;
        }

        class_2680 current = method_11010();
        class_2680 updated = current
                .method_11657(QuantumTransmitterBlock.CHANNEL, channel)
                .method_11657(QuantumTransmitterBlock.SIGNAL, inputSignal);
        // Writes only when channel or signal differ, which avoids block updates for identical
        // states.
        if (!updated.equals(current)) {
            field_11863.method_8652(field_11867, updated, 3);
        }
    }

    private String getSourceId(class_3218 serverWorld) {
        // Combines the dimension id and the packed position long, so transmitters at the same
        // coordinates in different dimensions get distinct source ids.
        return serverWorld.method_27983().method_29177() + "|" + field_11867.method_10063();
    }

    @Override
    public void method_11012() {
        // Withdraws this source's signal from its channel before the block entity is removed.
        clearSourceSignal();
        super.method_11012();
    }

    @Override
    public class_2338 getScreenOpeningData(class_3222 player) {
        return field_11867;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.advanced_redstone.quantum_transmitter");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new QuantumTransmitterScreenHandler(syncId, playerInventory, field_11867, properties);
    }
}
