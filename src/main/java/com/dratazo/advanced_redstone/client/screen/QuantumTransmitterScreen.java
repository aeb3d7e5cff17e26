/*
 * Shows a 176 by 92 panel for a quantum transmitter, with a 3D block preview, the channel and
 * transmitted signal read from the screen handler, shown as text rows and CH and SIG badges, and
 * minus and plus buttons that step the channel. Each click bounds the handler's channel plus or
 * minus one to 1 through 16 with method_15340 and sends it in a QuantumChannelConfigPayload with
 * the handler's position, the same payload the receiver screen uses. Nothing is stored locally, so
 * each frame redraws from the handler.
 */
package com.dratazo.advanced_redstone.client.screen;

import com.dratazo.advanced_redstone.networking.payload.QuantumChannelConfigPayload;
import com.dratazo.advanced_redstone.registry.ModBlocks;
import com.dratazo.advanced_redstone.screen.QuantumTransmitterScreenHandler;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1531;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class QuantumTransmitterScreen extends class_465<QuantumTransmitterScreenHandler> {
    private static final int GUI_WIDTH = 176;
    private static final int GUI_HEIGHT = 92;
    private static final int PREVIEW_SIZE = 30;
    private static final class_1799 PREVIEW_STACK = new class_1799(ModBlocks.QUANTUM_TRANSMITTER);
    /**
     * Updated from GuiBlockPreview3D.draw's return value on each background pass and fed back into
     * the next call. It is reset to null in method_25432.
     */
    private class_1531 previewStand;

    public QuantumTransmitterScreen(QuantumTransmitterScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = GUI_WIDTH;
        this.field_2779 = GUI_HEIGHT;
        // Computed from the height: 92 + 1000 gives 1092.
        this.field_25270 = this.field_2779 + 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int left = this.field_2776;
        int top = this.field_2800;

        // The buttons mirror each other: minus spans x 45 to 65 and plus spans 111 to 131, each 45
        // px from its side of the 176 px width, and both run 50 to 70 px below top.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> sendChannelDelta(-1))
                .method_46434(left + 45, top + 50, 20, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> sendChannelDelta(1))
                .method_46434(left + 111, top + 50, 20, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The base render draws the background first and method_2380 runs last, so each layer
        // paints over the one before it.
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int left = this.field_2776;
        int top = this.field_2800;

        GuiPanel3D.drawWindow(context, left, top, this.field_2792, this.field_2779, 0xFF231B46, 0xFF0F0B24);
        GuiPanel3D.drawInset(context, left + 6, top + 6, this.field_2792 - 12, this.field_2779 - 12, 0xC7372B6D, 0xC71D1542);

        GuiPanel3D.drawInset(context, left + 10, top + 22, this.field_2792 - 20, 22, 0xAA1A1238, 0xAA0E0A22);

        // Gives left + 136 here, so the 30 px preview stops 10 px short of the right edge. The
        // frame begins 2 px before it on each axis and measures 34 by 34.
        int previewX = left + this.field_2792 - PREVIEW_SIZE - 10;
        int previewY = top + 24;
        GuiPanel3D.drawInset(context, previewX - 2, previewY - 2, PREVIEW_SIZE + 4, PREVIEW_SIZE + 4, 0xAA191233, 0xAA100A21);
        previewStand = GuiBlockPreview3D.draw(context, this.field_22787, previewStand, PREVIEW_STACK, previewX, previewY, PREVIEW_SIZE, PREVIEW_SIZE, delta);
    }

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // The channel uses the 1 to 16 bounds that sendChannelDelta also applies, and the signal
        // uses 0 to 15. Both the text rows and the badges draw these bounded values, not the raw
        // getters.
        int channel = class_3532.method_15340(this.field_2797.getChannel(), 1, 16);
        int signal = class_3532.method_15340(this.field_2797.getSignal(), 0, 15);
        context.method_51439(this.field_22793, this.field_22785, 10, 10, 0xFFFFFF, false);
        context.method_51439(this.field_22793, class_2561.method_43469("screen.advanced_redstone.channel_id", channel), 10, 30, 0xD6C6FF, false);
        context.method_51439(this.field_22793, class_2561.method_43469("screen.advanced_redstone.transmitted_signal", signal), 10, 44, 0xAAA2D9, false);
        // Placed at fixed x 128, y 8 and 72, each 44 by 12, without the left or top offset the
        // background uses.
        GuiPanel3D.drawValueBadge(context, this.field_22793, 128, 8, 44, 12, "CH", Integer.toString(channel), 0xAA221A46, 0xAA120C26, 0xFFE4D8FF);
        GuiPanel3D.drawValueBadge(context, this.field_22793, 128, 72, 44, 12, "SIG", Integer.toString(signal), 0xAA221A46, 0xAA120C26, 0xFFD0C2F2);
    }

    private void sendChannelDelta(int delta) {
        // Sends the bounded result but changes nothing on the handler, so repeated clicks before
        // it updates all start from the same channel.
        int next = class_3532.method_15340(this.field_2797.getChannel() + delta, 1, 16);
        ClientPlayNetworking.send(new QuantumChannelConfigPayload(this.field_2797.getPos(), next));
    }

    @Override
    public void method_25432() {
        super.method_25432();
        // Set to null after the base method so the cached preview object is not retained past this
        // call.
        previewStand = null;
    }
}
