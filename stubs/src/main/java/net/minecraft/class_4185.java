// Stand-in for Minecraft's ButtonWidget (class_4185): plain code written from the mod's calls.
package net.minecraft;

public class class_4185 implements class_4068 {
	/** PressAction */
	@FunctionalInterface
	public interface class_4241 {
		void onPress(class_4185 button);
	}

	/** Builder */
	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;
		private int x, y, width = 150, height = 20;

		class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		/** dimensions */
		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		/** build */
		public class_4185 method_46431() {
			return new class_4185(x, y, width, height, message, onPress);
		}
	}

	public final int x, y, width, height;
	private final class_2561 message;
	private final class_4241 onPress;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
		this.onPress = onPress;
	}

	/** builder */
	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	public class_2561 getMessage() {
		return message;
	}

	public void press() {
		onPress.onPress(this);
	}

	/** A raised grey box with its label centred in white. */
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		// Draws only flat rectangles and a centred label, whatever the mouse position; the game's
		// button draws textured sprites that change when hovered or inactive.
		context.method_25294(x, y, x + width, y + height, 0xFF000000);
		context.method_25296(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF8A8A8A, 0xFF5A5A5A);
		context.method_25294(x + 1, y + 1, x + width - 1, y + 2, 0xFFB0B0B0);
		class_327 textRenderer = class_310.getInstance().textRenderer;
		String label = message.getString();
		context.method_51433(textRenderer, label, x + (width - textRenderer.method_1727(label)) / 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
	}
}
