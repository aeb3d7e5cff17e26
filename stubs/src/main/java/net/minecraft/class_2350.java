// Stand-in for Minecraft's Direction (class_2350): plain code written from the mod's calls.
package net.minecraft;

import java.util.List;

public enum class_2350 {
	field_11033("down", 0, -1, 0),
	field_11036("up", 0, 1, 0),
	field_11043("north", 0, 0, -1),
	field_11035("south", 0, 0, 1),
	field_11039("west", -1, 0, 0),
	field_11034("east", 1, 0, 0);

	public static final List<class_2350> HORIZONTAL = List.of(field_11043, field_11035, field_11039, field_11034);

	private final String name;
	private final int offsetX;
	private final int offsetY;
	private final int offsetZ;

	class_2350(String name, int offsetX, int offsetY, int offsetZ) {
		this.name = name;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
	}

	public class_2350 method_10153() {
		return switch (this) {
			case field_11033 -> field_11036;
			case field_11036 -> field_11033;
			case field_11043 -> field_11035;
			case field_11035 -> field_11043;
			case field_11039 -> field_11034;
			case field_11034 -> field_11039;
		};
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getOffsetZ() {
		return offsetZ;
	}

	public boolean isHorizontal() {
		return offsetY == 0;
	}

	public String asString() {
		return name;
	}

	/** The direction named "north", "up", ...; null when none is. */
	public static class_2350 byName(String name) {
		for (class_2350 direction : values()) {
			if (direction.name.equals(name)) {
				return direction;
			}
		}
		return null;
	}

	/** The horizontal direction a yaw in degrees looks towards (0 = south, 90 = west). */
	public static class_2350 fromYaw(double yaw) {
		int quarter = Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4);
		return new class_2350[]{field_11035, field_11039, field_11043, field_11034}[quarter];
	}

	@Override
	public String toString() {
		return name;
	}
}
