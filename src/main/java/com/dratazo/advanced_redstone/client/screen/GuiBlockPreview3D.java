package com.dratazo.advanced_redstone.client.screen;

import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;

/**
 * Renders a live rotating block model preview using an invisible armor stand.
 */
public final class GuiBlockPreview3D {
	// Slow, smooth horizontal turn with subtle perspective tilt.
	private static final float ROTATION_SPEED = 0.045f;
	private static final float ROTATION_SWING = 28.0f;

	private GuiBlockPreview3D() {
	}

	/**
	 * Returns the stand to pass back in next frame, or null when there is no client world or the
	 * stack is empty.
	 */
	public static class_1531 draw(
		class_332 context,
		class_310 client,
		class_1531 previewStand,
		class_1799 displayStack,
		int x,
		int y,
		int width,
		int height,
		float tickDelta
	) {
		if (client == null || client.field_1687 == null || displayStack.method_7960()) {
			return null;
		}

		class_1531 stand = ensurePreviewStand(client, previewStand);
		class_1799 normalized = displayStack.method_46651(1);

		// Re-equips only when the compared stacks differ, so the head slot isn't rewritten every
		// frame.
		if (!class_1799.method_31577(stand.method_6118(class_1304.field_6169), normalized)) {
			// Use HEAD for block models so armor-stand renders a centered 3D cube.
			stand.method_5673(class_1304.field_6169, normalized);
		}

		float centerX = x + width * 0.5f;
		float centerY = y + height * 0.5f;
		// Time advances 0.045 per tick, so one full side-to-side swing takes about 2π / 0.045 ≈
		// 140 ticks.
		float time = (client.field_1687.method_75260() + tickDelta) * ROTATION_SPEED;
		// Smooth side-to-side turn.
		float fakeMouseX = centerX + (float) Math.sin(time) * ROTATION_SWING;
		// Fake cursor sits slightly above center with a small vertical wobble.
		float fakeMouseY = centerY - 10.0f + (float) Math.cos(time * 0.7f) * 2.5f;

		// Leaves a 3-pixel margin but never goes below 12, e.g. a 30x30 box gives 27.
		int size = Math.max(12, Math.min(width, height) - 3);
		class_490.method_2486(
			context,
			x,
			y,
			x + width,
			y + height,
			size,
			0.02f,
			fakeMouseX,
			fakeMouseY,
			stand
		);
		return stand;
	}

	private static class_1531 ensurePreviewStand(class_310 client, class_1531 previewStand) {
		// Reuses the stand only while it belongs to the current world. After a world change a new
		// one is built.
		if (previewStand != null && previewStand.method_73183() == client.field_1687) {
			return previewStand;
		}

		class_1531 stand = new class_1531(client.field_1687, 0.0, 0.0, 0.0);
		stand.method_5648(true);
		stand.method_5875(true);
		stand.method_6907(true);
		stand.method_6913(false);
		stand.method_5803(true);
		stand.method_36457(0.0f);
		stand.method_5636(180.0f);
		stand.method_5847(180.0f);
		stand.method_36456(180.0f);
		return stand;
	}
}
