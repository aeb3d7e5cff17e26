// Stand-in for Minecraft's StateManager (class_2689): builds every state of a block from its properties.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S> {
	private final List<class_2769<?>> properties;
	private final List<S> states = new ArrayList<>();
	private final Map<Map<class_2769<?>, Comparable<?>>, S> byValues = new HashMap<>();

	private class_2689(O owner, List<class_2769<?>> properties, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
		this.properties = List.copyOf(properties);
		List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
		combos.add(new LinkedHashMap<>());
		for (class_2769<?> property : this.properties) {
			List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<class_2769<?>, Comparable<?>> combo : combos) {
				for (Comparable<?> value : property.getValues()) {
					Map<class_2769<?>, Comparable<?>> extended = new LinkedHashMap<>(combo);
					extended.put(property, value);
					next.add(extended);
				}
			}
			combos = next;
		}
		for (Map<class_2769<?>, Comparable<?>> combo : combos) {
			S state = factory.apply(owner, combo);
			states.add(state);
			byValues.put(combo, state);
		}
	}

	public List<S> getStates() {
		return states;
	}

	public class_2769<?> getProperty(String name) {
		for (class_2769<?> property : properties) {
			if (property.getName().equals(name)) {
				return property;
			}
		}
		return null;
	}

	S lookup(Map<class_2769<?>, Comparable<?>> values) {
		return byValues.get(values);
	}

	public static class class_2690<O, S> {
		private final O owner;
		private final List<class_2769<?>> properties = new ArrayList<>();

		public class_2690(O owner) {
			this.owner = owner;
		}

		/**
		 * Adds the properties unchecked and keeps the order they are given in. The game throws
		 * IllegalArgumentException on a duplicate or invalid name, and orders properties by name.
		 */
		public class_2690<O, S> method_11667(class_2769<?>... added) {
			properties.addAll(List.of(added));
			return this;
		}

		public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
			return new class_2689<>(owner, properties, factory);
		}
	}
}
