// Stand-in for Fabric API's ExtendedScreenHandlerType: plain code written from the mod's calls.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** A screen handler type whose client handler is built from the opening data the server sent. */
public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
	private final ExtendedFactory<T, D> factory;
	private final class_9139<? super class_9129, D> packetCodec;

	public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> packetCodec) {
		this.factory = factory;
		this.packetCodec = packetCodec;
	}

	/** The client-side handler for the opening data. */
	public T create(int syncId, class_1661 playerInventory, D data) {
		return factory.create(syncId, playerInventory, data);
	}

	public class_9139<? super class_9129, D> getPacketCodec() {
		return packetCodec;
	}

	@FunctionalInterface
	public interface ExtendedFactory<T extends class_1703, D> {
		T create(int syncId, class_1661 inventory, D data);
	}
}
