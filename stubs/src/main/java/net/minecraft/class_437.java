// Stand-in for Minecraft's Screen (class_437): plain code written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068 {
	/** title */
	protected final class_2561 field_22785;
	/** client */
	protected class_310 field_22787;
	/** textRenderer */
	protected class_327 field_22793;
	public int width;
	public int height;
	private final List<class_4068> drawables = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public class_2561 getTitle() {
		return field_22785;
	}

	/** Sets the client and size, drops the old widgets and runs init. */
	public final void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.textRenderer;
		this.width = width;
		this.height = height;
		drawables.clear();
		method_25426();
	}

	/** init: adds the widgets. */
	protected void method_25426() {
	}

	/** addDrawableChild */
	protected <T extends class_4068> T method_37063(T drawable) {
		drawables.add(drawable);
		return drawable;
	}

	public List<class_4068> getDrawables() {
		return drawables;
	}

	/** renderBackground: blurs and darkens what lies behind the screen. */
	public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		context.applyBlur();
		context.method_25296(0, 0, width, height, 0xC0101010, 0xD0101010);
	}

	/** render: draws the background, then the widgets. */
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		method_25420(context, mouseX, mouseY, deltaTicks);
		for (class_4068 drawable : drawables) {
			drawable.method_25394(context, mouseX, mouseY, deltaTicks);
		}
	}

	/** removed: the screen was closed. */
	public void method_25432() {
	}
}
