// Stand-in for Minecraft's ItemGroup (class_1761, the creative tab): plain code written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
	private final class_2561 displayName;
	private final Supplier<class_1799> icon;
	private final EntryCollector entryCollector;

	private class_1761(class_2561 displayName, Supplier<class_1799> icon, EntryCollector entryCollector) {
		this.displayName = displayName;
		this.icon = icon;
		this.entryCollector = entryCollector;
	}

	public class_2561 getDisplayName() {
		return displayName;
	}

	public class_1799 getIcon() {
		return icon.get();
	}

	/** The tab's stacks in order: its own entries, then what each modifyEntriesEvent listener of its key adds. */
	public List<class_1799> getEntries() {
		Entries entries = new Entries();
		entryCollector.accept(new DisplayContext(), entries);
		class_2960 id = class_7923.field_44687.method_10221(this);
		if (id != null) {
			ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.ITEM_GROUP, id)).invoker().modifyEntries(entries);
		}
		return entries.stacks;
	}

	/** What the game hands to the entries collector (enabled features, permissions); nothing is needed here. */
	public static final class DisplayContext {
	}

	public static class Entries {
		final List<class_1799> stacks = new ArrayList<>();

		public void method_45421(class_1935 item) {
			stacks.add(new class_1799(item));
		}
	}

	public interface EntryCollector {
		void accept(DisplayContext context, Entries entries);
	}

	public static class Builder {
		private class_2561 displayName = class_2561.method_43470("");
		private Supplier<class_1799> icon = () -> class_1799.field_8037;
		private EntryCollector entryCollector = (context, entries) -> {
		};

		public Builder method_47320(Supplier<class_1799> icon) {
			this.icon = icon;
			return this;
		}

		public Builder method_47321(class_2561 displayName) {
			this.displayName = displayName;
			return this;
		}

		public Builder method_47317(EntryCollector entryCollector) {
			this.entryCollector = entryCollector;
			return this;
		}

		public class_1761 method_47324() {
			return new class_1761(displayName, icon, entryCollector);
		}
	}
}
