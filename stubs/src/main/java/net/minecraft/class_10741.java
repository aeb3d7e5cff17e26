// Stand-in for Minecraft's PersistentStateType (class_10741): plain code written from the mod's calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;

/** id names the save file; dataFixType stands for DataFixTypes, unused here (the mod passes null). */
public record class_10741<T extends class_18>(String id, Supplier<T> constructor, Codec<T> codec, Object dataFixType) {}
