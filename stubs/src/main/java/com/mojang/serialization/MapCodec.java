// Stand-in for DataFixerUpper's MapCodec: plain code written from the mod's calls; reads and writes fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class MapCodec<A> {
    private final Function<JsonObject, A> decoder;
    private final BiConsumer<A, JsonObject> encoder;

    public MapCodec(Function<JsonObject, A> decoder, BiConsumer<A, JsonObject> encoder) {
        this.decoder = decoder;
        this.encoder = encoder;
    }

    /** Reads this codec's fields from obj. */
    public A decode(JsonObject obj) {
        return decoder.apply(obj);
    }

    /** Adds this codec's fields for value to obj. */
    public void encode(A value, JsonObject obj) {
        encoder.accept(value, obj);
    }

    /** A codec for a JSON object holding these fields. */
    public Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject obj = new JsonObject();
            encode(value, obj);
            return obj;
        }, (JsonElement json) -> decode(json.getAsJsonObject()));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(this::decode, (o, obj) -> encode(getter.apply(o), obj));
    }

    /** Writes nothing, decodes to a fresh supplier value. */
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>(obj -> value.get(), (a, obj) -> {});
    }
}
