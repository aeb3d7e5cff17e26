/*
 * Client screen for the redstone timer, showing a framed panel, a block preview, text lines, two
 * value badges and a progress bar, all read from the screen handler each frame. The minus and plus
 * buttons never change local state. They send a TimerConfigPayload with the handler's position and
 * a clamped seconds value, and the screen then shows whatever the handler reports next. The only
 * state the screen keeps between frames is the cached preview object.
 */
package com.dratazo.advanced_redstone.client.screen;

import com.dratazo.advanced_redstone.networking.payload.TimerConfigPayload;
import com.dratazo.advanced_redstone.registry.ModBlocks;
import com.dratazo.advanced_redstone.screen.RedstoneTimerScreenHandler;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1531;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class RedstoneTimerScreen extends class_465<RedstoneTimerScreenHandler> {
    private static final int GUI_WIDTH = 176;
    private static final int GUI_HEIGHT = 92;
    private static final int BAR_X = 10;
    private static final int BAR_Y = 56;
    private static final int BAR_WIDTH = 156;
    private static final int BAR_HEIGHT = 8;
    private static final int PREVIEW_SIZE = 30;
    private static final class_1799 PREVIEW_STACK = new class_1799(ModBlocks.REDSTONE_TIMER);

    private class_1531 previewStand;

    public RedstoneTimerScreen(RedstoneTimerScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        field_2792 = GUI_WIDTH;
        field_2779 = GUI_HEIGHT;
        // With the 92-pixel height this comes to 1092.
        field_25270 = field_2779 + 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The two 20x20 buttons sit 50 pixels below the panel top. Minus is at 45 pixels from the
        // left edge and plus at 111, leaving the gap between them clear.
        int buttonY = field_2800 + 50;
        int leftX = field_2776;
        method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> sendIntervalDelta(-1))
                .method_46434(leftX + 45, buttonY, 20, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> sendIntervalDelta(1))
                .method_46434(leftX + 111, buttonY, 20, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Order matters: super draws the background first and paints over it, and method_2380
        // runs last so it lands above everything else.
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int left = field_2776;
        int top = field_2800;

        // The window and the inset use ARGB colors. The inset is 6 pixels in on every side, so it
        // spans width-12 by height-12.
        GuiPanel3D.drawWindow(context, left, top, field_2792, field_2779, 0xFF341515, 0xFF140808);
        GuiPanel3D.drawInset(context, left + 6, top + 6, field_2792 - 12, field_2779 - 12, 0xC8481F1F, 0xC8271111);

        int headerX = left + 10;
        int headerY = top + 22;
        int headerWidth = field_2792 - 20;
        GuiPanel3D.drawInset(context, headerX, headerY, headerWidth, 22, 0xAA2A1212, 0xAA180909);

        int previewX = left + field_2792 - PREVIEW_SIZE - 10;
        int previewY = top + 24;
        GuiPanel3D.drawInset(context, previewX - 2, previewY - 2, PREVIEW_SIZE + 4, PREVIEW_SIZE + 4, 0xAA251010, 0xAA150808);
        // The object returned here is stored and passed back on the next frame, so the same
        // preview object carries across draws.
        previewStand = GuiBlockPreview3D.draw(context, field_22787, previewStand, PREVIEW_STACK,
                previewX, previewY, PREVIEW_SIZE, PREVIEW_SIZE, delta);

        int barX = left + BAR_X;
        int barY = top + BAR_Y;
        GuiPanel3D.drawInset(context, barX, barY, BAR_WIDTH, BAR_HEIGHT, 0xFF3A2121, 0xFF1C1010);
        // The fill starts one pixel inside the inset's border at barX+1, matching the BAR_WIDTH-2
        // inner width used by getProgressPixels.
        int progressWidth = getProgressPixels();
        if (progressWidth > 0) {
            context.method_25294(barX + 1, barY + 1, barX + 1 + progressWidth, barY + BAR_HEIGHT - 1, 0xFFE06C4F);
            // A one-pixel, half-transparent highlight row is drawn over the top of the fill.
            context.method_25294(barX + 1, barY + 1, barX + 1 + progressWidth, barY + 2, 0x80FFD2B9);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // The interval is clamped to at least 1 and the countdown to at least 0, so elapsed never
        // goes negative. For example, an interval of 20 with 5 ticks left gives elapsed 15.
        int intervalTicks = Math.max(1, field_2797.getIntervalTicks());
        int ticksUntilNextPulse = Math.max(0, field_2797.getTicksUntilNextPulse());
        int elapsedTicks = Math.max(0, intervalTicks - ticksUntilNextPulse);

        // Coordinates in this method are relative to the panel, since the title is drawn at 10,10.
        context.method_51439(field_22793, field_22785, 10, 10, 0xFFFFFF, false);
        context.method_51439(field_22793,
                class_2561.method_43469("screen.advanced_redstone.interval_seconds", field_2797.getIntervalSeconds()),
                10, 28, 0xF8D3A3, false);
        context.method_51439(field_22793, getStatusText(), 10, 42,
                field_2797.isDisabled() ? 0xCFCFCF : (field_2797.isPulsing() ? 0xFF6B6B : 0xAAAAAA), false);

        class_2561 tickProgress = field_2797.isDisabled()
                ? class_2561.method_43471("screen.advanced_redstone.tick_progress_disabled")
                : class_2561.method_43469("screen.advanced_redstone.tick_progress", elapsedTicks, intervalTicks);
        context.method_51439(field_22793, tickProgress, 10, 56, 0xE6C79A, false);

        class_2561 countdown = field_2797.isDisabled()
                ? class_2561.method_43471("screen.advanced_redstone.next_pulse_disabled")
                : class_2561.method_43469("screen.advanced_redstone.next_pulse_ticks", ticksUntilNextPulse);
        context.method_51439(field_22793, countdown, 10, 69, 0xF0D8B8, false);

        String nextValue = field_2797.isDisabled() ? "--" : Integer.toString(ticksUntilNextPulse);
        // The NEXT badge switches to a warmer color once 10 or fewer ticks remain, and shows "--"
        // while the timer is disabled.
        int nextColor = field_2797.isDisabled() ? 0xA0A0A0 : (ticksUntilNextPulse <= 10 ? 0xFF8F73 : 0xFBE5C1);
        GuiPanel3D.drawValueBadge(context, field_22793, 128, 8, 44, 12, "INT",
                Integer.toString(intervalTicks), 0xAA2B1212, 0xAA170808, 0xFFEFD6B3);
        GuiPanel3D.drawValueBadge(context, field_22793, 128, 72, 44, 12, "NEXT",
                nextValue, 0xAA2B1212, 0xAA170808, nextColor);
    }

    private void sendIntervalDelta(int delta) {
        // The new value is clamped to 1..10 seconds before sending. At 10 seconds, pressing plus
        // still sends 10.
        int next = class_3532.method_15340(field_2797.getIntervalSeconds() + delta, 1, 10);
        ClientPlayNetworking.send(new TimerConfigPayload(field_2797.getPos(), next));
    }

    private class_2561 getStatusText() {
        if (field_2797.isDisabled()) {
            return class_2561.method_43471("screen.advanced_redstone.timer_disabled");
        }
        return field_2797.isPulsing()
                ? class_2561.method_43471("screen.advanced_redstone.timer_active")
                : class_2561.method_43471("screen.advanced_redstone.timer_idle");
    }

    /**
     * The result is the fill width inside the bar's one-pixel border. It is 0 when disabled and
     * full (154) while pulsing.
     */
    private int getProgressPixels() {
        if (field_2797.isDisabled()) {
            return 0;
        }
        if (field_2797.isPulsing()) {
            return BAR_WIDTH - 2;
        }

        int intervalTicks = Math.max(1, field_2797.getIntervalTicks());
        int ticksUntilNextPulse = Math.max(0, field_2797.getTicksUntilNextPulse());
        int elapsedTicks = Math.max(0, intervalTicks - ticksUntilNextPulse);
        double ratio = class_3532.method_15350((double) elapsedTicks / intervalTicks, 0.0D, 1.0D);
        // For example, elapsed 15 of 20 gives 0.75 * 154 = 115.5, which floors to 115 pixels. The
        // earlier clamp to 0..1 keeps the fill inside the bar.
        return (int) Math.floor(ratio * (BAR_WIDTH - 2));
    }

    @Override
    public void method_25432() {
        super.method_25432();
        // The cached preview object is released when the screen is removed, so the handler does
        // not outlive the screen through this field.
        previewStand = null;
    }
}
