// Stand-in for Minecraft's RegistryWrapper (class_7225): plain code written from the mod's calls.
package net.minecraft;

public interface class_7225<T> {
	/** WrapperLookup: hands out the wrapper of each static registry. */
	class class_7874 {
		@SuppressWarnings("unchecked")
		public <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
			class_2960 id = registryKey.method_29177();
			for (class_2378<?> registry : new class_2378<?>[]{class_7923.field_41175, class_7923.field_41178, class_7923.field_41181, class_7923.field_41187, class_7923.field_44687}) {
				if (registry.getKey().method_29177().equals(id)) {
					return new class_7226<>((class_2378<T>) registry);
				}
			}
			throw new IllegalStateException("Missing registry: " + id);
		}
	}

	/** Impl: a registry seen through the lookup. */
	class class_7226<T> implements class_7225<T> {
		private final class_2378<T> registry;

		public class_7226(class_2378<T> registry) {
			this.registry = registry;
		}
	}
}
