// Stand-in for Fabric API's ItemGroupEvents: plain code written from the mod's calls.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
	private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

	private ItemGroupEvents() {
	}

	/** The event run each time the tab with this key lists its entries, after the tab's own. */
	public static synchronized Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> key) {
		return EVENTS.computeIfAbsent(key, k -> new Event<>(listeners -> entries -> {
			for (ModifyEntries listener : listeners) {
				listener.modifyEntries(entries);
			}
		}));
	}

	@FunctionalInterface
	public interface ModifyEntries {
		void modifyEntries(class_1761.Entries entries);
	}
}
