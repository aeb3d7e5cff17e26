// Stand-in for Minecraft's EnumProperty (class_2754): here only over directions, as the mod uses it.
package net.minecraft;

import java.util.List;

public final class class_2754<T extends Enum<T>> extends class_2769<T> {
	private class_2754(String name, List<T> values) {
		super(name, values);
	}

	public static class_2754<class_2350> ofDirections(String name, List<class_2350> directions) {
		return new class_2754<>(name, directions);
	}

	@Override
	public String name(T value) {
		return value.toString();
	}
}
