// Stand-in for Minecraft's HandledScreens (class_3929): plain code written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
	/** Provider: makes the screen for a client handler. */
	@FunctionalInterface
	public interface class_3930<T extends class_1703, U extends class_465<T>> {
		U create(T handler, class_1661 inventory, class_2561 title);
	}

	private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

	private class_3929() {
	}

	/** register: binds the screen factory to the handler type. */
	public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
		PROVIDERS.put(type, provider);
	}

	/** The screen for the handler, from the factory registered for its type; null when none is. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static class_465<?> create(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
		class_3930 provider = PROVIDERS.get(type);
		return provider == null ? null : (class_465<?>) provider.create(handler, inventory, title);
	}
}
