// Stand-in for Minecraft's BlockState (class_2680): one combination of a block's property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class class_2680 {
	private final class_2248 block;
	private final Map<class_2769<?>, Comparable<?>> values;

	class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
		this.block = block;
		this.values = values;
	}

	public class_2248 method_26204() {
		return block;
	}

	public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null) {
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
		}
		return property.getValues().get(property.getValues().indexOf(value));
	}

	public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
		if (!values.containsKey(property) || !property.getValues().contains(value)) {
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
		}
		Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return block.getStateManager().lookup(changed);
	}

	public Map<class_2769<?>, Comparable<?>> getEntries() {
		return values;
	}

	@Override
	public String toString() {
		StringJoiner properties = new StringJoiner(",", "[", "]");
		values.forEach((property, value) -> properties.add(property.getName() + "=" + property.nameOf(value)));
		// Prints the registry id and then the properties, as in minecraft:hopper[enabled=true].
		// The game instead puts the block's own toString, Block{minecraft:hopper}, in front of the
		// properties.
		return class_7923.field_41175.method_10221(block) + (values.isEmpty() ? "" : properties.toString());
	}
}
