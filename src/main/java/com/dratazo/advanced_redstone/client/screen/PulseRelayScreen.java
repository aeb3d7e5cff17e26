/*
 * Shows a 176 by 92 panel for a pulse relay, with a 3D block preview, the pulse length read from
 * the screen handler, a TICKS badge, and minus and plus buttons. Each button adds one to or
 * subtracts one from the handler's getPulseTicks(), bounds it with method_15340 using 1 and 4, and
 * sends it with the handler's position in a PulseRelayConfigPayload. The screen never stores the
 * value, so the label and badge follow the handler.
 */
package com.dratazo.advanced_redstone.client.screen;

import com.dratazo.advanced_redstone.networking.payload.PulseRelayConfigPayload;
import com.dratazo.advanced_redstone.registry.ModBlocks;
import com.dratazo.advanced_redstone.screen.PulseRelayScreenHandler;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1531;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class PulseRelayScreen extends class_465<PulseRelayScreenHandler> {
    private static final int GUI_WIDTH = 176;
    private static final int GUI_HEIGHT = 92;
    private static final int PREVIEW_SIZE = 30;
    private static final class_1799 PREVIEW_STACK = new class_1799(ModBlocks.PULSE_RELAY);
    /**
     * Reassigned from GuiBlockPreview3D.draw each frame and handed back on the next call. It is
     * reset to null in method_25432.
     */
    private class_1531 previewStand;

    public PulseRelayScreen(PulseRelayScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = GUI_WIDTH;
        this.field_2779 = GUI_HEIGHT;
        // Follows the height, so 92 + 1000 gives 1092.
        this.field_25270 = this.field_2779 + 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int left = this.field_2776;
        int top = this.field_2800;

        // The buttons span x 45 to 65 and 111 to 131, which puts each one 45 px in from its side
        // of the 176 px width.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> sendPulseDelta(-1))
                .method_46434(left + 45, top + 50, 20, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> sendPulseDelta(1))
                .method_46434(left + 111, top + 50, 20, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The base render draws the background first.
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int left = this.field_2776;
        int top = this.field_2800;

        GuiPanel3D.drawWindow(context, left, top, this.field_2792, this.field_2779, 0xFF3C1818, 0xFF180909);
        GuiPanel3D.drawInset(context, left + 6, top + 6, this.field_2792 - 12, this.field_2779 - 12, 0xC8572626, 0xC8331212);

        GuiPanel3D.drawInset(context, left + 10, top + 22, this.field_2792 - 20, 22, 0xAA2D1111, 0xAA190808);

        // Works out to left + 136, so the 30 px preview ends 10 px inside the right edge. The 34
        // by 34 frame is offset 2 px to surround it.
        int previewX = left + this.field_2792 - PREVIEW_SIZE - 10;
        int previewY = top + 24;
        GuiPanel3D.drawInset(context, previewX - 2, previewY - 2, PREVIEW_SIZE + 4, PREVIEW_SIZE + 4, 0xAA221010, 0xAA120707);
        previewStand = GuiBlockPreview3D.draw(context, this.field_22787, previewStand, PREVIEW_STACK, previewX, previewY, PREVIEW_SIZE, PREVIEW_SIZE, delta);
    }

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Uses the same method_15340 bounds, 1 and 4, as sendPulseDelta, so the text row and the
        // badge both show this one bounded value whatever the handler returns.
        int pulseTicks = class_3532.method_15340(this.field_2797.getPulseTicks(), 1, 4);
        context.method_51439(this.field_22793, this.field_22785, 10, 10, 0xFFFFFF, false);
        context.method_51439(this.field_22793, class_2561.method_43469("screen.advanced_redstone.pulse_ticks", pulseTicks), 10, 30, 0xF8D3A3, false);
        context.method_51439(this.field_22793, class_2561.method_43471("screen.advanced_redstone.rising_edge_only"), 10, 44, 0xAAAAAA, false);
        // Drawn at a fixed 128, 8 with size 44 by 12 and, like the text rows, without the left or
        // top offset.
        GuiPanel3D.drawValueBadge(context, this.field_22793, 128, 8, 44, 12, "TICKS", Integer.toString(pulseTicks), 0xAA2A1313, 0xAA170808, 0xFFE6CCAB);
    }

    private void sendPulseDelta(int delta) {
        // Computed from the handler's value and sent without updating anything locally, so clicks
        // made before the handler changes all start from the same number.
        int next = class_3532.method_15340(this.field_2797.getPulseTicks() + delta, 1, 4);
        ClientPlayNetworking.send(new PulseRelayConfigPayload(this.field_2797.getPos(), next));
    }

    @Override
    public void method_25432() {
        super.method_25432();
        // Dropped after the base method runs, so the cached preview object is not kept beyond this
        // call.
        previewStand = null;
    }
}
