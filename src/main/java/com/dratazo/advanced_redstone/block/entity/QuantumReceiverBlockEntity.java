/*
 * Mirrors the strength of one of 16 shared quantum channels into its block state, so neighboring
 * blocks can read it. Strengths and their update ticks come from the server's QuantumChannelState.
 * The receiver registers its position and channel with QuantumReceiverRegistry on its first server
 * tick and unregisters when it is removed. The tick handler reads the channel only while
 * lastSeenUpdateTick is still Long.MIN_VALUE; after that, updates come through refreshSignalNow or
 * setChannel. The channel and signal are seeded from the block state in the constructor and
 * written back to it on each refresh.
 */
package com.dratazo.advanced_redstone.block.entity;

import com.dratazo.advanced_redstone.block.QuantumReceiverBlock;
import com.dratazo.advanced_redstone.networking.QuantumChannelState;
import com.dratazo.advanced_redstone.networking.QuantumReceiverRegistry;
import com.dratazo.advanced_redstone.registry.ModBlockEntities;
import com.dratazo.advanced_redstone.screen.QuantumReceiverScreenHandler;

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

public class QuantumReceiverBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338> {
    /**
     * The channel in use, kept in the range 1 to 16 by setChannel.
     */
    private int channel = 1;
    private int lastReceivedSignal = 0;
    private long lastSeenUpdateTick = Long.MIN_VALUE;
    /**
     * Records whether this position is in the runtime receiver registry, so registration happens
     * once and is undone on removal.
     */
    private boolean registeredInRuntimeRegistry = false;

    private final class_3913 properties = new class_3919(2) {
        @Override
        public int method_17390(int index) {
            if (index == 0) {
                return channel;
            }
            if (index == 1) {
                return lastReceivedSignal;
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

    public QuantumReceiverBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.QUANTUM_RECEIVER, pos, state);
        // Seeding from the block state lets a reloaded receiver keep its channel and last signal
        // without other saved fields.
        this.channel = state.method_11654(QuantumReceiverBlock.CHANNEL);
        this.lastReceivedSignal = state.method_11654(QuantumReceiverBlock.SIGNAL);
    }

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, QuantumReceiverBlockEntity blockEntity) {
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }

        // Registers lazily on a server tick. The flag keeps later ticks from registering again.
        blockEntity.ensureRegistered(serverWorld);
        // Long.MIN_VALUE marks that the channel has not been read yet
        if (blockEntity.lastSeenUpdateTick == Long.MIN_VALUE) {
            blockEntity.refreshSignalFromChannel(serverWorld);
        }
    }

    public int getLastReceivedSignal() {
        return lastReceivedSignal;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int newChannel) {
        // For example, 0 becomes 1 and 20 becomes 16. Picking the current channel returns before
        // anything is reread.
        int clamped = Math.max(1, Math.min(16, newChannel));
        if (clamped == channel) {
            return;
        }

        int oldChannel = channel;
        channel = clamped;
        // Resetting the marker makes the next server tick reread the channel, even if no server
        // world is available for the refresh below.
        lastSeenUpdateTick = Long.MIN_VALUE;
        // An unregistered receiver is skipped here. ensureRegistered later registers it with the
        // new channel.
        if (field_11863 instanceof class_3218 serverWorld && registeredInRuntimeRegistry) {
            QuantumReceiverRegistry.updateChannel(serverWorld, field_11867, oldChannel, channel);
        }
        refreshSignalFromChannel();
        method_5431();
    }

    private void refreshSignalFromChannel() {
        if (field_11863 instanceof class_3218 serverWorld) {
            refreshSignalFromChannel(serverWorld);
        }
    }

    public void refreshSignalNow() {
        if (field_11863 instanceof class_3218 serverWorld) {
            refreshSignalFromChannel(serverWorld);
        }
    }

    private void refreshSignalFromChannel(class_3218 serverWorld) {
        QuantumChannelState channelState = QuantumChannelState.get(serverWorld.method_8503());
        int signal = channelState.getChannelStrength(channel);
        long updateTick = channelState.getChannelUpdateTick(channel);

        int currentBlockChannel = method_11010().method_11654(QuantumReceiverBlock.CHANNEL);
        // The CHANNEL check catches a block state that still shows the old channel after
        // setChannel, even when signal and tick happen to match.
        if (signal == lastReceivedSignal && updateTick == lastSeenUpdateTick && currentBlockChannel == channel) {
            return;
        }

        // Storing the real update tick replaces the Long.MIN_VALUE marker, which stops the tick
        // handler from rereading.
        lastSeenUpdateTick = updateTick;
        lastReceivedSignal = signal;
        class_2680 newState = method_11010()
                .method_11657(QuantumReceiverBlock.CHANNEL, channel)
                .method_11657(QuantumReceiverBlock.SIGNAL, signal);
        field_11863.method_8652(field_11867, newState, 3);
        // Notifies neighbors so blocks powered by the receiver pick up the new signal.
        field_11863.method_8452(field_11867, newState.method_26204(), null);
        method_5431();
    }

    private void ensureRegistered(class_3218 serverWorld) {
        if (registeredInRuntimeRegistry) {
            return;
        }

        QuantumReceiverRegistry.register(serverWorld, field_11867, channel);
        registeredInRuntimeRegistry = true;
    }

    @Override
    public void method_11012() {
        // Removes the position from the registry on removal, so notifications no longer reach it.
        if (field_11863 instanceof class_3218 serverWorld && registeredInRuntimeRegistry) {
            QuantumReceiverRegistry.unregister(serverWorld, field_11867);
            registeredInRuntimeRegistry = false;
        }
        super.method_11012();
    }

    @Override
    public void method_10996() {
        super.method_10996();
        // Clearing the flag when removal is cancelled lets the next server tick register the
        // position again.
        registeredInRuntimeRegistry = false;
    }

    @Override
    public class_2338 getScreenOpeningData(class_3222 player) {
        return field_11867;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.advanced_redstone.quantum_receiver");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new QuantumReceiverScreenHandler(syncId, playerInventory, field_11867, properties);
    }
}
