/*
 * Drives a repeating redstone pulse and reports its timing to an open screen. Each server tick,
 * tickServer counts up to the INTERVAL property times 20 ticks, raises POWERED for
 * PULSE_LENGTH_TICKS ticks, then lowers it again. The counters live in fields, while the interval,
 * power and disabled flags live in the block state. The five-entry property delegate computes
 * screen values from both and sends writes on index 0 to setIntervalSeconds. onDisableStateChanged
 * resets both counters and drops any active output.
 */
package com.dratazo.advanced_redstone.block.entity;

import com.dratazo.advanced_redstone.block.RedstoneTimerBlock;
import com.dratazo.advanced_redstone.registry.ModBlockEntities;
import com.dratazo.advanced_redstone.screen.RedstoneTimerScreenHandler;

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

public class RedstoneTimerBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338> {
	/**
	 * Traced through tickServer: the pulse starts with POWERED set on tick N, drops to 1 on N+1
	 * and clears POWERED on N+2, so the output is on for two ticks.
	 */
	private static final int PULSE_LENGTH_TICKS = 2;

	private int tickCounter = 0;
	private int pulseTicksRemaining = 0;

	/**
	 * Values are computed on each read rather than kept in the five backing slots: 0 is interval
	 * seconds, 1 is pulse active, 2 is ticks until the next pulse, 3 is interval ticks and 4 is
	 * the disabled flag. Only index 0 accepts writes.
	 */
	private final class_3913 properties = new class_3919(5) {
		@Override
		public int method_17390(int index) {
			if (index == 0) {
				return method_11010().method_11654(RedstoneTimerBlock.INTERVAL);
			}
			if (index == 1) {
				return pulseTicksRemaining > 0 ? 1 : 0;
			}
			if (index == 2) {
				// For example, an interval of 3 seconds is 60 ticks, so a counter of 45 reports
				// 15.
				return getTicksUntilNextPulse();
			}
			if (index == 3) {
				return method_11010().method_11654(RedstoneTimerBlock.INTERVAL) * 20;
			}
			if (index == 4) {
				return method_11010().method_11654(RedstoneTimerBlock.DISABLED) ? 1 : 0;
			}
			return 0;
		}

		@Override
		public void method_17391(int index, int value) {
			if (index == 0) {
				setIntervalSeconds(value);
			}
		}

		@Override
		public int method_17389() {
			return 5;
		}
	};

	public RedstoneTimerBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.REDSTONE_TIMER, pos, state);
	}

	public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, RedstoneTimerBlockEntity blockEntity) {
		blockEntity.tickServer();
	}

	/**
	 * Only the switch to disabled does anything, and only with a world present. Re-enabling
	 * resumes counting from the zeroed counters.
	 */
	public void onDisableStateChanged(boolean disabled) {
		if (!disabled || field_11863 == null) {
			return;
		}

		tickCounter = 0;
		pulseTicksRemaining = 0;

		// tickServer returns early while disabled, so the output is cleared and neighbours are
		// notified here; otherwise a pulse cut short would stay powered.
		if (method_11010().method_11654(RedstoneTimerBlock.POWERED)) {
			field_11863.method_8652(field_11867, method_11010().method_11657(RedstoneTimerBlock.POWERED, false), 3);
			field_11863.method_8452(field_11867, method_11010().method_26204(), null);
		}

		method_5431();
	}

	public void setIntervalSeconds(int intervalSeconds) {
		// Clamped to 1..10 seconds, so 0 becomes 1 and 25 becomes 10. An unchanged value skips the
		// state write.
		int clamped = Math.max(1, Math.min(10, intervalSeconds));
		if (field_11863 == null || method_11010().method_11654(RedstoneTimerBlock.INTERVAL) == clamped) {
			return;
		}

		field_11863.method_8652(field_11867, method_11010().method_11657(RedstoneTimerBlock.INTERVAL, clamped), 3);
		method_5431();
	}

	private void tickServer() {
		if (field_11863 == null || field_11863.method_8608()) {
			return;
		}

		if (method_11010().method_11654(RedstoneTimerBlock.DISABLED)) {
			return;
		}

		boolean changed = false;

		// The countdown runs before the interval check, so a pulse started this tick is not
		// decremented until the next tick.
		if (pulseTicksRemaining > 0) {
			pulseTicksRemaining--;
			changed = true;
			if (pulseTicksRemaining == 0 && method_11010().method_11654(RedstoneTimerBlock.POWERED)) {
				field_11863.method_8652(field_11867, method_11010().method_11657(RedstoneTimerBlock.POWERED, false), 3);
				field_11863.method_8452(field_11867, method_11010().method_26204(), null);
				changed = true;
			}
		}

		tickCounter++;
		// INTERVAL 2 gives 40 ticks between pulse starts. Using >= fires at once if the interval
		// was shortened below the current counter.
		int intervalTicks = method_11010().method_11654(RedstoneTimerBlock.INTERVAL) * 20;
		if (tickCounter >= intervalTicks) {
			tickCounter = 0;
			pulseTicksRemaining = PULSE_LENGTH_TICKS;
			changed = true;
			if (!method_11010().method_11654(RedstoneTimerBlock.POWERED)) {
				field_11863.method_8652(field_11867, method_11010().method_11657(RedstoneTimerBlock.POWERED, true), 3);
				field_11863.method_8452(field_11867, method_11010().method_26204(), null);
				changed = true;
			}
		}

		// Plain counting ticks leave changed false, so the entity is only marked dirty while a
		// pulse runs or starts.
		if (changed) {
			method_5431();
		}
	}

	private int getTicksUntilNextPulse() {
		if (field_11863 == null || method_11010().method_11654(RedstoneTimerBlock.DISABLED)) {
			return -1;
		}

		// An active pulse reports 0 rather than a countdown.
		if (pulseTicksRemaining > 0) {
			return 0;
		}

		int intervalTicks = method_11010().method_11654(RedstoneTimerBlock.INTERVAL) * 20;
		// The clamp keeps the value from going negative when the counter exceeds a newly shortened
		// interval.
		return Math.max(0, intervalTicks - tickCounter);
	}

	@Override
	public class_2338 getScreenOpeningData(class_3222 player) {
		// The block position is sent as the opening data for the client-side handler.
		return field_11867;
	}

	@Override
	public class_2561 method_5476() {
		return class_2561.method_43471("block.advanced_redstone.redstone_timer");
	}

	@Override
	public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
		// The handler receives the live delegate, so reads stay current and index 0 writes reach
		// setIntervalSeconds.
		return new RedstoneTimerScreenHandler(syncId, playerInventory, field_11867, properties);
	}
}
