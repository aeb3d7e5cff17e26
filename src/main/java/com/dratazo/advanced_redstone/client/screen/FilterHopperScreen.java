/*
 * Client screen for the filter hopper. The background pass uses GuiPanel3D to draw a beveled
 * window, a row of filter slots tinted by the handler's active flags, a hopper buffer panel and an
 * inset for a rotating hopper preview. The preview armor stand is kept in a field between frames
 * so GuiBlockPreview3D can reuse it, and closing the screen drops it. The foreground pass draws
 * labels and a summary of the filter items in the handler's first slots.
 */
package com.dratazo.advanced_redstone.client.screen;

import com.dratazo.advanced_redstone.block.entity.FilterHopperBlockEntity;
import com.dratazo.advanced_redstone.registry.ModBlocks;
import com.dratazo.advanced_redstone.screen.FilterHopperScreenHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1531;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_7923;

/**
 * Client screen for Filter Hopper.
 */
public class FilterHopperScreen extends class_465<FilterHopperScreenHandler> {
	private static final int GUI_WIDTH = 176;
	private static final int GUI_HEIGHT = 166;
	private static final int PREVIEW_SIZE = 30;
	private static final class_1799 PREVIEW_STACK = new class_1799(ModBlocks.FILTER_HOPPER);

	private class_1531 previewStand;

	public FilterHopperScreen(FilterHopperScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		this.field_2792 = GUI_WIDTH;
		this.field_2779 = GUI_HEIGHT;
		// 74 is the y used for the field_29347 label in the foreground pass.
		this.field_25270 = 74;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		// The base render draws the background first, then the screen contents; tooltips on top.
		super.method_25394(context, mouseX, mouseY, deltaTicks);
		method_2380(context, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 context, float deltaTicks, int mouseX, int mouseY) {
		int left = this.field_2776;
		int top = this.field_2800;

		GuiPanel3D.drawWindow(context, left, top, field_2792, field_2779, 0xFF3A3328, 0xFF17130E);
		// A 6 px margin inside the window frame.
		GuiPanel3D.drawInset(context, left + 6, top + 6, field_2792 - 12, field_2779 - 12, 0xC8564E3D, 0xC82D271F);

		// Filter slot bank with recessed slots for easier scanning.
		GuiPanel3D.drawInset(context, left + 38, top + 14, 100, 26, 0xAA2B251D, 0xAA19150F);
		for (int i = 0; i < FilterHopperBlockEntity.MAX_FILTER_SLOTS; i++) {
			// Slot 0 starts at left+43 and slot 4 at left+115, ending at left+133, inside the bank
			// that spans left+38 to left+138.
			int x1 = left + 43 + i * 18;
			int y1 = top + 19;
			// Active slots get a teal fill and drawSlot's edge highlight; inactive slots are grey.
			boolean active = this.field_2797.isFilterSlotActive(i);
			int fillColor = active ? 0x6633D9C3 : 0x55333333;
			GuiPanel3D.drawSlot(context, x1, y1, 18, 18, fillColor, active);
		}

		// Hopper buffer panel.
		GuiPanel3D.drawInset(context, left + 41, top + 41, 94, 22, 0xAA2A241C, 0xAA17120D);

		// 3D icon preview panel.
		int previewX = left + field_2792 - PREVIEW_SIZE - 8;
		int previewY = top + 18;
		// With the 176 px width, the preview sits at left+138 (176-30-8). The inset reaches 2 px
		// beyond it on each side, from left+136 to left+170.
		GuiPanel3D.drawInset(context, previewX - 2, previewY - 2, PREVIEW_SIZE + 4, PREVIEW_SIZE + 4, 0xAA2A241C, 0xAA17120D);
		// The returned stand replaces the cached one. A null return, when there is no world or the
		// stack is empty, clears it, so a new one is built later.
		previewStand = GuiBlockPreview3D.draw(
			context,
			this.field_22787,
			previewStand,
			PREVIEW_STACK,
			previewX,
			previewY,
			PREVIEW_SIZE,
			PREVIEW_SIZE,
			deltaTicks
		);
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		// Foreground coordinates are relative to the GUI origin. The text rows sit at y 8, 20, 32,
		// 44 and 74.
		context.method_51439(
			this.field_22793,
			this.field_22785,
			8,
			8,
			0xFFFFFF,
			false
		);

		context.method_51439(
			this.field_22793,
			class_2561.method_43469("screen.advanced_redstone.filter_slots", this.field_2797.getMaxFilterSlots()),
			8,
			20,
			0xC6F4EC,
			false
		);

		context.method_51439(
			this.field_22793,
			class_2561.method_43471("screen.advanced_redstone.hopper_buffer"),
			8,
			44,
			0xE5D2B2,
			false
		);

		context.method_51439(
			this.field_22793,
			this.field_29347,
			8,
			this.field_25270,
			0xFFFFFF,
			false
		);

		context.method_51439(
			this.field_22793,
			this.getFilterText(),
			8,
			32,
			0xAEE0D7,
			false
		);
	}

	/**
	 * Reads only the first getMaxFilterSlots handler slots as filters. With none filled it shows
	 * the "any" text; otherwise the names are joined, so two items give "A, B" inside
	 * filter_set_multi.
	 */
	private class_2561 getFilterText() {
		List<class_2561> filters = new ArrayList<>();

		for (int i = 0; i < this.field_2797.getMaxFilterSlots(); i++) {
			class_1799 stack = this.field_2797.field_7761.get(i).method_7677();
			if (!stack.method_7960()) {
				filters.add(getReadableItemName(stack));
			}
		}

		if (filters.isEmpty()) {
			return class_2561.method_43471("screen.advanced_redstone.filter_any");
		} else {
			// The names are flattened to plain strings because the translation gets one joined
			// String argument.
			String joined = String.join(", ", filters.stream().map(class_2561::getString).toList());
			return class_2561.method_43469("screen.advanced_redstone.filter_set_multi", joined);
		}
	}

	/**
	 * A display name containing a dot or underscore is treated as an untranslated key and replaced
	 * by a name built from the item's registry id path.
	 */
	private static class_2561 getReadableItemName(class_1799 stack) {
		class_2561 displayName = stack.method_7964();
		String rendered = displayName.getString();

		// Names that look like translation keys are converted to readable text.
		if (!rendered.contains(".") && !rendered.contains("_")) {
			return displayName;
		}

		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		if (id == null) {
			return displayName;
		}

		return class_2561.method_43470(toPrettyName(id.method_12832()));
	}

	/**
	 * Dots become underscores, runs of underscores split as one, and each part is capitalised:
	 * "block.foo__bar" gives "Block Foo Bar". If no parts remain, the raw path is returned.
	 */
	private static String toPrettyName(String path) {
		String[] parts = path.replace('.', '_').split("_+");
		StringBuilder result = new StringBuilder();

		for (String part : parts) {
			if (part == null || part.isEmpty()) {
				continue;
			}
			if (!result.isEmpty()) {
				result.append(' ');
			}

			String lower = part.toLowerCase(Locale.ROOT);
			result.append(Character.toUpperCase(lower.charAt(0)));
			if (lower.length() > 1) {
				result.append(lower.substring(1));
			}
		}

		return result.isEmpty() ? path : result.toString();
	}

	@Override
	public void method_25432() {
		super.method_25432();
		this.previewStand = null;
	}
}
