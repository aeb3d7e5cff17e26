// Stand-in for Minecraft's ServerChunkManager (class_3215): plain code written from the mod's calls; sends block changes to the client world.
package net.minecraft;

public class class_3215 {
	private final class_3218 world;

	public class_3215(class_3218 world) {
		this.world = world;
	}

	/** markForUpdate: the client gets the block as it is now, then the block entity's toUpdatePacket if it makes one. */
	public void method_14128(class_2338 pos) {
		class_638 client = world.getClientWorld();
		if (client == null) {
			return;
		}
		client.applyBlockUpdate(pos, world.method_8320(pos));
		class_2586 blockEntity = world.method_8321(pos);
		if (blockEntity != null && blockEntity.method_38235() instanceof class_2622 packet) {
			client.applyBlockEntityUpdate(packet);
		}
	}
}
