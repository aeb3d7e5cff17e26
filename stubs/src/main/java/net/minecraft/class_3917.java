// Stand-in for Minecraft's ScreenHandlerType (class_3917): plain code written from the mod's calls.
package net.minecraft;

public class class_3917<T extends class_1703> {
	private final Factory<T> factory;

	public class_3917(Factory<T> factory) {
		this.factory = factory;
	}

	/** The client-side handler for a screen opened with no extra data. */
	public T create(int syncId, class_1661 playerInventory) {
		return factory.create(syncId, playerInventory);
	}

	public interface Factory<T extends class_1703> {
		T create(int syncId, class_1661 playerInventory);
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41187.method_10221(this));
	}
}
