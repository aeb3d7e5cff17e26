// Stand-in for Minecraft's PersistentStateManager (class_26): plain code written from the mod's calls; one JSON file per state.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/** States live in dir/<id>.json, written with the type's codec. */
public class class_26 {
    private final Path dir;
    private final Map<String, class_18> states = new LinkedHashMap<>();
    private final Map<String, class_10741<?>> types = new LinkedHashMap<>();

    public class_26(Path dir) {
        this.dir = dir;
    }

    public Path file(String id) {
        return dir.resolve(id + ".json");
    }

    /** getOrCreate: the kept instance, else the saved file read through the codec, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        T state = (T) states.get(type.id());
        if (state == null) {
            Path file = file(type.id());
            try {
                state = Files.exists(file)
                        ? type.codec().parse(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)))
                        : type.constructor().get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            states.put(type.id(), state);
            types.put(type.id(), type);
        }
        return state;
    }

    /** Writes each dirty state through its codec and clears its dirty flag. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void save() {
        states.forEach((id, state) -> {
            if (!state.isDirty()) return;
            try {
                Files.createDirectories(dir);
                String json = class_2405.PRETTY.toJson(((class_10741) types.get(id)).codec().encodeStart(state));
                Files.writeString(file(id), json, StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            state.setDirty(false);
        });
    }
}
