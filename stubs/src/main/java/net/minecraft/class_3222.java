// Stand-in for Minecraft's ServerPlayerEntity (class_3222): plain code written from the mod's calls.
package net.minecraft;

import java.util.OptionalInt;

public class class_3222 extends class_1657 {
	private int syncId;

	public class_3222(class_3218 world) {
		super(world);
	}

	public class_3218 method_51469() {
		return (class_3218) method_73183();
	}

	/** "survival", "adventure" or "spectator"; spectators are not counted by detectors, only survival may modify the world. */
	public void setGameMode(String mode) {
		if (!mode.equals("survival") && !mode.equals("adventure") && !mode.equals("spectator")) {
			throw new IllegalArgumentException("Unknown game mode: " + mode);
		}
		spectator = mode.equals("spectator");
		method_31549().field_7476 = mode.equals("survival");
	}

	public String getGameMode() {
		return spectator ? "spectator" : method_31549().field_7476 ? "survival" : "adventure";
	}

	/** Makes the server handler through the factory, keeps it as the open one and lets the client open its screen. */
	@Override
	public OptionalInt method_17355(class_3908 factory) {
		closeHandledScreen();
		syncId = syncId % 100 + 1;
		class_1703 handler = factory.createMenu(syncId, getInventory(), this);
		currentScreenHandler = handler;
		class_310.onServerOpenedScreen(this, factory, handler);
		return OptionalInt.of(syncId);
	}
}
