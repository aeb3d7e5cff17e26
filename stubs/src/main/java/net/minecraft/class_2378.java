// Stand-in for Minecraft's Registry (class_2378): plain code written from the mod's calls.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> idOf = new IdentityHashMap<>();

	public class_2378(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		if (registry.byId.containsKey(id)) {
			throw new IllegalStateException("Duplicate id " + id + " in " + registry.key.method_29177());
		}
		registry.byId.put(id, value);
		registry.idOf.put(value, id);
		return value;
	}

	public class_2960 method_10221(T value) {
		return idOf.get(value);
	}

	public T get(class_2960 id) {
		// Unknown ids give null here; the game's block and item registries give their default
		// entry instead.
		return byId.get(id);
	}

	public class_5321<? extends class_2378<T>> getKey() {
		return key;
	}

}
