// Stand-in for DataFixerUpper's Codec: plain code written from the mod's calls; one format, Gson's JSON tree.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/** Encodes a value to a JsonElement ({@link #encodeStart}) and decodes it back ({@link #parse}); both throw on bad input. */
public interface Codec<A> {
    JsonElement encodeStart(A value);

    A parse(JsonElement json);

    Codec<Integer> INT = of(JsonPrimitive::new, e -> e.getAsJsonPrimitive().getAsInt());
    Codec<Long> LONG = of(JsonPrimitive::new, e -> e.getAsJsonPrimitive().getAsLong());
    Codec<String> STRING = of(JsonPrimitive::new, e -> e.getAsJsonPrimitive().getAsString());

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            public JsonElement encodeStart(A value) { return encoder.apply(value); }
            public A parse(JsonElement json) { return decoder.apply(json); }
        };
    }

    /** A JSON object; keys are the key codec's output read as a string. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            JsonObject obj = new JsonObject();
            map.forEach((k, v) -> obj.add(keyCodec.encodeStart(k).getAsString(), valueCodec.encodeStart(v)));
            return obj;
        }, json -> {
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                map.put(keyCodec.parse(new JsonPrimitive(e.getKey())), valueCodec.parse(e.getValue()));
            return Collections.unmodifiableMap(map);
        });
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            for (A a : list) array.add(encodeStart(a));
            return array;
        }, json -> {
            List<A> list = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) list.add(parse(e));
            return Collections.unmodifiableList(list);
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encodeStart(from.apply(s)), json -> to.apply(parse(json)));
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(obj -> {
            JsonElement e = obj.get(name);
            if (e == null) throw new IllegalStateException("No key " + name + " in " + obj);
            return parse(e);
        }, (value, obj) -> obj.add(name, encodeStart(value)));
    }

    /** Missing (or null) decodes to the default; a value equal to the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(obj -> {
            JsonElement e = obj.get(name);
            return e == null || e.isJsonNull() ? defaultValue : parse(e);
        }, (value, obj) -> {
            if (!Objects.equals(value, defaultValue)) obj.add(name, encodeStart(value));
        });
    }
}
