// Stand-in for Minecraft's InventoryScreen (class_490): plain code written from the mod's calls; entities drawn as a plain labelled box.
package net.minecraft;

public final class class_490 {
	private class_490() {
	}

	/**
	 * drawEntity: inside x1..x2 / y1..y2 draws the entity as an outlined box of the given size, its head item as a cube
	 * turned towards the mouse (a front face and a side face whose widths follow the yaw), and records what it drew.
	 */
	public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float scale, float mouseX, float mouseY, class_1309 entity) {
		float cx = (x1 + x2) / 2f, cy = (y1 + y2) / 2f;
		float yaw = (float) Math.atan((cx - mouseX) / 40f) * 40f;
		int s = Math.min(size, Math.min(x2 - x1, y2 - y1));
		int left = Math.round(cx - s / 2f), top = Math.round(cy - s / 2f);
		context.method_25294(left, top, left + s, top + 1, 0xFFD0D0D0);
		context.method_25294(left, top + s - 1, left + s, top + s, 0xFFD0D0D0);
		context.method_25294(left, top, left + 1, top + s, 0xFFD0D0D0);
		context.method_25294(left + s - 1, top, left + s, top + s, 0xFFD0D0D0);
		class_1799 head = entity.method_6118(class_1304.field_6169);
		String what = entity.getKind() + (head.method_7960() ? "" : " wearing " + class_7923.field_41178.method_10221(head.method_7909())) + String.format(" yaw %.1f", yaw);
		context.recordEntity(what, left, top);
		if (head.method_7960()) return;
		int inner = s - 6;
		int front = Math.round(inner * (float) Math.cos(Math.toRadians(yaw)));
		int tint = class_332.tint(class_7923.field_41178.method_10221(head.method_7909()));
		int fx = yaw >= 0 ? left + 3 : left + 3 + inner - front;
		context.method_25294(fx, top + 3, fx + front, top + 3 + inner, tint);
		int sx = yaw >= 0 ? fx + front : left + 3;
		context.method_25294(sx, top + 3, sx + inner - front, top + 3 + inner, (tint & 0xFEFEFE) >> 1 | 0xFF000000);
	}
}
