// Stand-in for Minecraft's MutableText (class_5250): plain code written from the mod's calls; literal or translatable.
package net.minecraft;

import java.util.Arrays;
import java.util.Objects;

public class class_5250 implements class_2561 {
	private final String literal;
	private final String key;
	private final Object[] args;

	class_5250(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	@Override
	public String getString() {
		if (key == null) {
			return literal;
		}
		String pattern = class_2561.translate(key);
		String text = pattern == null ? null : class_2561.format(pattern, args);
		return text == null ? key : text;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key) && Arrays.equals(args, t.args);
	}

	@Override
	public int hashCode() {
		return Objects.hash(literal, key, Arrays.hashCode(args));
	}

	@Override
	public String toString() {
		// The game's MutableText prints a debug form (content, siblings, style) here; this stub
		// gives the resolved plain text.
		return getString();
	}
}
