// Stand-in for Minecraft's WriteView (class_11372): plain code written from the mod's calls; writes into an NbtCompound through codecs.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_11372 {
	private final class_2487 nbt;

	public class_11372(class_2487 nbt) {
		this.nbt = nbt;
	}

	public <T> void method_71468(String key, Codec<T> codec, T value) {
		nbt.put(key, codec.encodeStart(value));
	}
}
