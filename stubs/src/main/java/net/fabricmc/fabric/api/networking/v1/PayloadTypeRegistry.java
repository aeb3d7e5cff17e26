// Stand-in for Fabric API's PayloadTypeRegistry: plain code written from the mod's calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import net.fabricmc.fabric.impl.networking.Wire;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry(Wire.S2C_CODECS), C2S = new PayloadTypeRegistry(Wire.C2S_CODECS);
    private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs;

    private PayloadTypeRegistry(Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs) {
        this.codecs = codecs;
    }

    public static PayloadTypeRegistry playS2C() { return S2C; }

    public static PayloadTypeRegistry playC2S() { return C2S; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        // Here a second register for the same id replaces the earlier codec, whereas Fabric API
        // throws for an id that is already registered.
        codecs.put(id.id(), codec);
    }
}
