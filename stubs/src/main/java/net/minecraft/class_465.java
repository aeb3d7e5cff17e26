// Stand-in for Minecraft's HandledScreen (class_465): plain code written from the mod's calls.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	/** backgroundWidth, backgroundHeight */
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	/** x, y: the top-left corner of the background, set by init */
	protected int field_2776;
	protected int field_2800;
	/** handler */
	protected final T field_2797;
	/** playerInventoryTitle */
	protected final class_2561 field_29347;
	/** playerInventoryTitleY */
	protected int field_25270;
	protected int titleX = 8, titleY = 6, playerInventoryTitleX = 8;

	public class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.field_2797 = handler;
		this.field_29347 = class_2561.method_43471("container.inventory");
		this.field_25270 = this.field_2779 - 94;
	}

	public T getScreenHandler() {
		return field_2797;
	}

	/** init: centres the background in the screen. */
	@Override
	protected void method_25426() {
		field_2776 = (width - field_2792) / 2;
		field_2800 = (height - field_2779) / 2;
	}

	/** renderBackground: the screen's background, then drawBackground. */
	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		super.method_25420(context, mouseX, mouseY, deltaTicks);
		method_2389(context, deltaTicks, mouseX, mouseY);
	}

	/** render: background (through the screen's render), widgets, slots, foreground (translated to x, y), tooltips. */
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		super.method_25394(context, mouseX, mouseY, deltaTicks);
		context.getMatrices().pushMatrix();
		context.getMatrices().translate(field_2776, field_2800);
		for (class_1735 slot : field_2797.field_7761) {
			if (slot.method_7682()) {
				context.drawItem(slot.method_7677(), slot.x, slot.y);
			}
		}
		method_2388(context, mouseX, mouseY);
		context.getMatrices().popMatrix();
		method_2380(context, mouseX, mouseY);
	}

	/** drawBackground */
	protected abstract void method_2389(class_332 context, float deltaTicks, int mouseX, int mouseY);

	/** drawForeground: the title and the player inventory title, relative to x, y. */
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		context.method_51439(field_22793, field_22785, titleX, titleY, 0xFF404040, false);
		context.method_51439(field_22793, field_29347, playerInventoryTitleX, field_25270, 0xFF404040, false);
	}

	/** drawMouseoverTooltip: the name of the stack in the slot under the mouse. */
	protected void method_2380(class_332 context, int mouseX, int mouseY) {
		for (class_1735 slot : field_2797.field_7761) {
			int sx = field_2776 + slot.x, sy = field_2800 + slot.y;
			if (slot.method_7682() && slot.method_7681() && mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) {
				String name = slot.method_7677().method_7964().getString();
				int w = field_22793.method_1727(name);
				context.method_25294(mouseX + 8, mouseY - 16, mouseX + 16 + w, mouseY - 2, 0xF0100010);
				context.method_51433(field_22793, name, mouseX + 12, mouseY - 12, 0xFFFFFFFF, true);
			}
		}
	}

	/** removed: the client handler is told the player left. */
	@Override
	public void method_25432() {
		if (field_22787 != null && field_22787.player != null) {
			field_2797.method_7595(field_22787.player);
		}
	}
}
