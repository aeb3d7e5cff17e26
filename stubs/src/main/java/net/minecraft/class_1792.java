// Stand-in for Minecraft's Item (class_1792): plain code written from the mod's calls.
package net.minecraft;

public class class_1792 implements class_1935 {
	private final class_5321<class_1792> registryKey;

	public class_1792(class_1793 settings) {
		if (settings.registryKey == null) {
			throw new IllegalStateException("Item id not set");
		}
		this.registryKey = settings.registryKey;
	}

	@Override
	public class_1792 method_8389() {
		return this;
	}

	/** "item.<ns>.<path>" from the item's registry key. */
	public String getTranslationKey() {
		class_2960 id = registryKey.method_29177();
		return "item." + id.getNamespace() + "." + id.method_12832();
	}

	public int getMaxCount() {
		return 64;
	}

	@Override
	public String toString() {
		return registryKey.method_29177().toString();
	}

	/** Settings: only the registry key matters here. */
	public static class class_1793 {
		class_5321<class_1792> registryKey;

		public class_1793 method_63686(class_5321<class_1792> registryKey) {
			this.registryKey = registryKey;
			return this;
		}
	}
}
