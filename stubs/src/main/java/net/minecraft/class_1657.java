// Stand-in for Minecraft's PlayerEntity (class_1657): plain code written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661(this);
	/** Every message sent to this player, in order (chat and overlay). */
	public final List<class_2561> messages = new ArrayList<>();
	/** The screen handler of the open screen, or null when none is open. */
	public class_1703 currentScreenHandler;
	protected boolean spectator;
	private final class_1656 abilities = new class_1656();

	protected class_1657(class_1937 world) {
		super(world, 0.6f, 1.8f);
	}

	public class_1661 getInventory() {
		return inventory;
	}

	/** getAbilities */
	public class_1656 method_31549() {
		return abilities;
	}

	@Override
	public boolean method_7325() {
		return spectator;
	}

	/** Overlay messages print as they arrive, chat messages too. */
	public void method_7353(class_2561 message, boolean overlay) {
		messages.add(message);
		System.out.println((overlay ? "[overlay] " : "[chat] ") + message.getString());
	}

	/** Only a server player opens screens; elsewhere nothing opens. */
	public OptionalInt method_17355(class_3908 factory) {
		return OptionalInt.empty();
	}

	/** Closes the open screen handler, telling it the player left. */
	public void closeHandledScreen() {
		if (currentScreenHandler != null) {
			currentScreenHandler.method_7595(this);
			currentScreenHandler = null;
		}
	}

	@Override
	public String getKind() {
		return "player";
	}
}
