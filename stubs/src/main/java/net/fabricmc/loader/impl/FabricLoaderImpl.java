// Stand-in for Fabric Loader: plain code that reads fabric.mod.json, applies mixins (with MixinAgent) and runs the entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class FabricLoaderImpl {
    private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();
    private static List<JsonObject> mods;

    private FabricLoaderImpl() {}

    /** Every fabric.mod.json on the class path, in class path order. */
    public static synchronized List<JsonObject> mods() {
        if (mods == null) {
            mods = new ArrayList<>();
            try {
                for (URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) mods.add(readJson(url.openStream()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return mods;
    }

    private static JsonObject readJson(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Mixin config file names every mod lists under "mixins". */
    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods()) {
            if (!mod.has("mixins")) continue;
            for (JsonElement e : mod.getAsJsonArray("mixins")) configs.add(e.getAsString());
        }
        return configs;
    }

    /** New instances of the classes every mod names for entrypoint {@code key}. */
    public static <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonObject mod : mods()) result.addAll(getEntrypoints(mod, key, type));
        return result;
    }

    /** New instances of the classes one mod names for entrypoint {@code key}. */
    public static <T> List<T> getEntrypoints(JsonObject mod, String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints == null || !entrypoints.has(key)) return result;
        for (JsonElement e : entrypoints.getAsJsonArray(key)) {
            try {
                result.add(type.cast(Class.forName(e.getAsString(), true, LOADER).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Cannot create entrypoint " + key + " " + e.getAsString(), ex);
            }
        }
        return result;
    }

    /** Loads every target of the mixins (so the agent applies them now); throws if any mixin failed. */
    public static void applyMixins() {
        if (!MixinAgent.installed) throw new IllegalStateException("Mixin agent not installed: run java with -javaagent:target/host-agent.jar");
        try {
            for (String configName : mixinConfigs()) {
                JsonObject config = readJson(Objects.requireNonNull(LOADER.getResourceAsStream(configName), configName));
                String pkg = config.get("package").getAsString().replace('.', '/') + "/";
                for (JsonElement mixin : config.getAsJsonArray("mixins")) {
                    for (String target : targets(pkg + mixin.getAsString().replace('.', '/'))) Class.forName(target, false, LOADER);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot apply mixins", e);
        }
        if (!MixinAgent.ERRORS.isEmpty()) {
            IllegalStateException error = new IllegalStateException(MixinAgent.ERRORS.size() + " mixin error(s); first: " + MixinAgent.rootCause(MixinAgent.ERRORS.get(0)), MixinAgent.ERRORS.get(0));
            MixinAgent.ERRORS.stream().skip(1).forEach(error::addSuppressed);
            throw error;
        }
    }

    /** Target class names (dotted) of the @Mixin annotation on the given mixin class (internal name). */
    private static List<String> targets(String mixinClass) throws IOException {
        List<String> targets = new ArrayList<>();
        ClassNode node = new ClassNode();
        try (InputStream in = Objects.requireNonNull(LOADER.getResourceAsStream(mixinClass + ".class"), mixinClass)) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        for (AnnotationNode a : Objects.requireNonNullElse(node.invisibleAnnotations, List.<AnnotationNode>of())) {
            if (!a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") || a.values == null) continue;
            for (int i = 0; i < a.values.size(); i += 2) {
                if (!a.values.get(i).equals("value")) continue;
                for (Object v : (List<?>) a.values.get(i + 1)) targets.add(((Type) v).getClassName());
            }
        }
        return targets;
    }

    /** Applies the mixins, then calls every "main" entrypoint, then every "client" entrypoint. */
    public static void start() {
        applyMixins();
        for (ModInitializer init : getEntrypoints("main", ModInitializer.class)) init.onInitialize();
        for (ClientModInitializer init : getEntrypoints("client", ClientModInitializer.class)) init.onInitializeClient();
    }
}
