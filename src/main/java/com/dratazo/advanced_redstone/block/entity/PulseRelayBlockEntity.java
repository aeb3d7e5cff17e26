/*
 * Turns a rising edge on the input into an output pulse lasting one to four scheduled block ticks.
 * handleInputChanged takes the input level and starts a pulse on a rise: it sets POWERED, loads
 * the countdown and schedules a tick. handlePulseTick counts down on each scheduled tick,
 * schedules another while time remains, and clears POWERED when the count reaches zero. The pulse
 * length is stored in the block's PULSE property. It can be set through a one-slot menu property
 * or stepped with cyclePulseDuration.
 */
package com.dratazo.advanced_redstone.block.entity;

import com.dratazo.advanced_redstone.block.PulseRelayBlock;
import com.dratazo.advanced_redstone.registry.ModBlockEntities;
import com.dratazo.advanced_redstone.screen.PulseRelayScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class PulseRelayBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338> {
    /**
     * Scheduled ticks left in the current pulse, where 0 means no pulse is running. This count
     * exists only in memory.
     */
    private int pulseTicksRemaining = 0;
    /**
     * The input level seen on the previous call, used to detect the rising edge.
     */
    private boolean inputPowered = false;

    private final class_3913 properties = new class_3919(1) {
        @Override
        public int method_17390(int index) {
            if (index == 0) {
                return method_11010().method_11654(PulseRelayBlock.PULSE);
            }
            return 0;
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 0) {
                setPulseDuration(value);
            }
        }
    };

    public PulseRelayBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PULSE_RELAY, pos, state);
    }

    public int cyclePulseDuration(class_1937 world) {
        int current = method_11010().method_11654(PulseRelayBlock.PULSE);
        // Steps 1 to 2, 2 to 3, 3 to 4, and 4 (or anything above it) back to 1.
        int next = current >= 4 ? 1 : current + 1;
        setPulseDuration(next);
        return next;
    }

    public void setPulseDuration(int ticks) {
        if (field_11863 == null) {
            // Without a world no state can be written, so a duration set before placement is
            // dropped.
            return;
        }

        // Keeps the menu value within the range the PULSE property uses. For example, 0 becomes 1
        // and 9 becomes 4.
        int clamped = Math.max(1, Math.min(4, ticks));
        class_2680 current = method_11010();
        if (current.method_11654(PulseRelayBlock.PULSE) != clamped) {
            field_11863.method_8652(field_11867, current.method_11657(PulseRelayBlock.PULSE, clamped), 3);
            method_5431();
        }
    }

    public void handleInputChanged(boolean nowPowered) {
        if (field_11863 == null || field_11863.method_8608()) {
            return;
        }

        // Only a rising edge starts a new pulse
        if (nowPowered && !inputPowered) {
            startPulse();
        }

        // The level is recorded on every call, so a new pulse can start only after the input has
        // fallen and risen again.
        inputPowered = nowPowered;
        method_5431();
    }

    public void handlePulseTick() {
        if (field_11863 == null || field_11863.method_8608()) {
            return;
        }

        // Decrements first and then checks. With PULSE 2, startPulse sets the count to 2, the
        // first tick leaves 1 and schedules again, and the second tick leaves 0 and clears
        // POWERED.
        if (pulseTicksRemaining > 0) {
            pulseTicksRemaining--;
        }

        if (pulseTicksRemaining > 0) {
            field_11863.method_64310(field_11867, method_11010().method_26204(), 1);
        } else if (method_11010().method_11654(PulseRelayBlock.POWERED)) {
            class_2680 newState = method_11010().method_11657(PulseRelayBlock.POWERED, false);
            field_11863.method_8652(field_11867, newState, 3);
            // Notifies neighbors so blocks wired to the relay see the output drop.
            field_11863.method_8452(field_11867, newState.method_26204(), null);
        }

        method_5431();
    }

    private void startPulse() {
        if (field_11863 == null) {
            return;
        }

        // The length is read when the pulse starts, so changing it mid-pulse affects only the next
        // pulse.
        pulseTicksRemaining = method_11010().method_11654(PulseRelayBlock.PULSE);
        // A rising edge during a running pulse only reloads the countdown. POWERED is already set,
        // so it is not written again.
        if (!method_11010().method_11654(PulseRelayBlock.POWERED)) {
            class_2680 newState = method_11010().method_11657(PulseRelayBlock.POWERED, true);
            field_11863.method_8652(field_11867, newState, 3);
            field_11863.method_8452(field_11867, newState.method_26204(), null);
        }

        // Schedules the first countdown tick one tick ahead.
        field_11863.method_64310(field_11867, method_11010().method_26204(), 1);
        method_5431();
    }

    @Override
    public class_2338 getScreenOpeningData(class_3222 player) {
        return field_11867;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.advanced_redstone.pulse_relay");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new PulseRelayScreenHandler(syncId, playerInventory, field_11867, properties);
    }
}
