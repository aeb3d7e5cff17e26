// Stand-in for Minecraft's Properties (class_2741): plain code written from the mod's calls.
package net.minecraft;

import java.util.List;

public final class class_2741 {
	public static final class_2754<class_2350> field_12481 = class_2754.ofDirections("facing", class_2350.HORIZONTAL);
	public static final class_2754<class_2350> HOPPER_FACING = class_2754.ofDirections("facing",
			List.of(class_2350.field_11033, class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
	public static final class_2746 field_12484 = class_2746.method_11825("powered");
	public static final class_2746 ENABLED = class_2746.method_11825("enabled");

	private class_2741() {
	}
}
