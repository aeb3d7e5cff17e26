// Stand-in for Minecraft's Property (class_2769): plain code written from the mod's calls.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
	private final String name;
	private final List<T> values;

	protected class_2769(String name, List<T> values) {
		this.name = name;
		this.values = List.copyOf(values);
	}

	public String getName() {
		return name;
	}

	public List<T> getValues() {
		return values;
	}

	public abstract String name(T value);

	/** The value whose name is given; null when none is. */
	public T parse(String valueName) {
		for (T value : values) {
			if (name(value).equals(valueName)) {
				return value;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public String nameOf(Object value) {
		return name((T) value);
	}

	@Override
	public String toString() {
		return name + values;
	}
}
