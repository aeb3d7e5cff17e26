// Stand-in for Minecraft's ClientWorld (class_638): plain code written from the mod's calls; the client's mirror of the server world.
package net.minecraft;

public class class_638 extends class_1937 {
	public class_638(class_5321<class_1937> key) {
		super(key, true);
	}

	/** Joining: every block and block entity of the server world (block entities read their initial chunk data), and the time. */
	public void loadFrom(class_3218 server) {
		class_7225.class_7874 registries = new class_7225.class_7874();
		time = server.method_75260();
		for (class_2338 pos : server.getBlockPositions()) {
			applyBlockUpdate(pos, server.method_8320(pos));
		}
		for (class_2586 blockEntity : server.getBlockEntities()) {
			class_2586 mirror = method_8321(blockEntity.method_11016());
			class_2487 nbt = blockEntity.method_16887(registries);
			if (mirror != null && mirror.method_11017() == blockEntity.method_11017() && !nbt.getJson().isEmpty()) {
				mirror.read(nbt, registries);
			}
		}
	}

	/** A block change from the server: stored without neighbour updates; block entities come and go with their blocks. */
	public void applyBlockUpdate(class_2338 pos, class_2680 state) {
		method_8652(pos, state, 0);
	}

	/** A block entity update from the server: the client block entity of that type at the position reads the data. */
	public void applyBlockEntityUpdate(class_2622 packet) {
		class_2586 blockEntity = method_8321(packet.getPos());
		if (blockEntity != null && blockEntity.method_11017() == packet.getBlockEntityType() && !packet.getNbt().getJson().isEmpty()) {
			blockEntity.read(packet.getNbt(), new class_7225.class_7874());
		}
	}

	/** One client tick: time advances and client-side block entity tickers run. */
	public void tick() {
		time++;
		tickBlockEntities();
	}

	/** Particles go to the client, which keeps them for the particles command. */
	@Override
	public void method_8406(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
		class_310.addParticle(effect, x, y, z, velocityX, velocityY, velocityZ);
	}
}
