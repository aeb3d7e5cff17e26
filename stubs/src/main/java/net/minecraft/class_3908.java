// Stand-in for Minecraft's NamedScreenHandlerFactory (class_3908): plain code written from the mod's calls.
package net.minecraft;

public interface class_3908 {
	class_2561 method_5476();

	/** Builds the server-side handler for the player opening the screen. */
	class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
