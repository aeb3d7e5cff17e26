// Stand-in for Minecraft's ReadView (class_11368): plain code written from the mod's calls; reads an NbtCompound through codecs.
package net.minecraft;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import java.util.Optional;

public class class_11368 {
	private final class_2487 nbt;

	public class_11368(class_2487 nbt) {
		this.nbt = nbt;
	}

	/** The value under key decoded by the codec; empty when the key is missing or the codec cannot read it. */
	public <T> Optional<T> method_71426(String key, Codec<T> codec) {
		JsonElement e = nbt.get(key);
		if (e == null) {
			return Optional.empty();
		}
		try {
			return Optional.ofNullable(codec.parse(e));
		} catch (RuntimeException ex) {
			return Optional.empty();
		}
	}
}
