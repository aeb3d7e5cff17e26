/*
 * Shows a 176 by 92 panel for a proximity detector with a 3D block preview, three text rows read
 * from the screen handler, and two arrow buttons that request a mode change. The screen keeps no
 * mode of its own. Each button computes the next mode from the handler's getMode() and sends it
 * with the handler's position in a ProximityModeConfigPayload, and the labels show whatever the
 * handler reports on a later frame.
 */
package com.dratazo.advanced_redstone.client.screen;

import com.dratazo.advanced_redstone.networking.payload.ProximityModeConfigPayload;
import com.dratazo.advanced_redstone.registry.ModBlocks;
import com.dratazo.advanced_redstone.screen.ProximityDetectorScreenHandler;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1531;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_5250;

public class ProximityDetectorScreen extends class_465<ProximityDetectorScreenHandler> {
    private static final int GUI_WIDTH = 176;
    private static final int GUI_HEIGHT = 92;
    private static final int PREVIEW_SIZE = 30;
    private static final class_1799 PREVIEW_STACK = new class_1799(ModBlocks.PROXIMITY_DETECTOR);
    /**
     * Starts null and is replaced by the return value of GuiBlockPreview3D.draw on every
     * background pass, so the helper always gets back the object it returned the frame before.
     */
    private class_1531 previewStand;

    public ProximityDetectorScreen(ProximityDetectorScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = GUI_WIDTH;
        this.field_2779 = GUI_HEIGHT;
        // Derived from the height: 92 + 1000 gives 1092, so changing GUI_HEIGHT moves this value
        // too.
        this.field_25270 = this.field_2779 + 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int left = this.field_2776;
        int top = this.field_2800;

        // The two buttons mirror each other across the 176 px width. This one spans x 30 to 50 and
        // the other spans 126 to 146, leaving 30 px on both sides. Both sit 50 to 70 px below top.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> sendModeDelta(-1))
                .method_46434(left + 30, top + 50, 20, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> sendModeDelta(1))
                .method_46434(left + 126, top + 50, 20, 20)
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

        GuiPanel3D.drawWindow(context, left, top, this.field_2792, this.field_2779, 0xFF3A1A1A, 0xFF170909);
        GuiPanel3D.drawInset(context, left + 6, top + 6, this.field_2792 - 12, this.field_2779 - 12, 0xC85A2A2A, 0xC8341414);

        GuiPanel3D.drawInset(context, left + 10, top + 22, this.field_2792 - 20, 22, 0xAA2E1111, 0xAA180909);

        // With the 176 px width this is left + 136, so the 30 px preview ends 10 px from the right
        // edge. The frame drawn around it adds 2 px on each side, making it 34 by 34.
        int previewX = left + this.field_2792 - PREVIEW_SIZE - 10;
        int previewY = top + 24;
        GuiPanel3D.drawInset(context, previewX - 2, previewY - 2, PREVIEW_SIZE + 4, PREVIEW_SIZE + 4, 0xAA261010, 0xAA160808);
        previewStand = GuiBlockPreview3D.draw(context, this.field_22787, previewStand, PREVIEW_STACK, previewX, previewY, PREVIEW_SIZE, PREVIEW_SIZE, delta);
    }

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Label positions carry no left or top offset, unlike the background. The rows step 14 px
        // apart, at 30, 44 and 58, and each value is fetched from the handler at draw time.
        context.method_51439(this.field_22793, this.field_22785, 10, 10, 0xFFFFFF, false);
        context.method_51439(this.field_22793, class_2561.method_43469("screen.advanced_redstone.mode", getModeText(this.field_2797.getMode())), 10, 30, 0xF8D3A3, false);
        context.method_51439(this.field_22793, class_2561.method_43469("screen.advanced_redstone.detected_entities", this.field_2797.getEntityCount()), 10, 44, 0xCFB98E, false);
        context.method_51439(this.field_22793, class_2561.method_43469("screen.advanced_redstone.output_signal", this.field_2797.getSignal()), 10, 58, 0xAAA2A2, false);
    }

    private void sendModeDelta(int delta) {
        // The current mode plus or minus one is passed through method_15387 with 4, which is also
        // the number of branches getModeText names. Nothing local changes here, so the label only
        // moves once the handler reports the new mode.
        int next = class_3532.method_15387(this.field_2797.getMode() + delta, 4);
        ClientPlayNetworking.send(new ProximityModeConfigPayload(this.field_2797.getPos(), next));
    }

    private static class_2561 getModeText(int modeId) {
        // Ids 1 to 3 have their own keys. 0 and any other value, including ids outside that range,
        // fall to the players text.
        return switch (modeId) {
            case 1 -> class_2561.method_43471("message.advanced_redstone.mode_hostile");
            case 2 -> class_2561.method_43471("message.advanced_redstone.mode_passive");
            case 3 -> class_2561.method_43471("message.advanced_redstone.mode_items");
            default -> class_2561.method_43471("message.advanced_redstone.mode_players");
        };
    }

    @Override
    public void method_25432() {
        super.method_25432();
        // Cleared after the base method so the cached preview object is not held past this call.
        previewStand = null;
    }
}
