// Stand-in for Minecraft's Text (class_2561): plain code written from the mod's calls; English from the en_us.json files on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface class_2561 {
	/** The text as shown: literal text, or the translation with its arguments filled in (the key when no language file has it). */
	String getString();

	static class_5250 method_43470(String text) {
		return new class_5250(text, null, new Object[0]);
	}

	static class_5250 method_43471(String key) {
		return new class_5250(null, key, new Object[0]);
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(null, key, args);
	}

	/** The English text for key from every assets/<ns>/lang/en_us.json on the classpath, or null. */
	static String translate(String key) {
		return Lang.get().get(key);
	}

	/** Fills the %s of a translation; null when the arguments do not fit (the game then shows the key). */
	static String format(String pattern, Object[] args) {
		Matcher m = Pattern.compile("%s").matcher(pattern);
		StringBuilder out = new StringBuilder();
		int next = 0;
		while (m.find()) {
			if (next >= args.length) {
				return null;
			}
			Object arg = args[next++];
			m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof class_2561 text ? text.getString() : String.valueOf(arg)));
		}
		m.appendTail(out);
		return out.toString();
	}

	/** The loaded language table, read once on first use. */
	final class Lang {
		private static Map<String, String> table;

		static synchronized Map<String, String> get() {
			if (table == null) {
				Map<String, String> map = new HashMap<>();
				try {
					ClassLoader loader = class_2561.class.getClassLoader();
					for (URL root : Collections.list(loader.getResources("assets"))) {
						if (root.getProtocol().equals("jar")) {
							JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
							for (var entry : Collections.list(jar.entries())) {
								if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
									read(jar.getInputStream(entry), map);
								}
							}
						} else {
							try (var namespaces = Files.list(Paths.get(root.toURI()))) {
								for (Path ns : (Iterable<Path>) namespaces::iterator) {
									Path file = ns.resolve("lang/en_us.json");
									if (Files.isRegularFile(file)) {
										read(Files.newInputStream(file), map);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					throw new IllegalStateException("Cannot read language files", e);
				}
				table = map;
			}
			return table;
		}

		private static void read(InputStream in, Map<String, String> map) throws Exception {
			try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
					map.put(e.getKey(), e.getValue().getAsString());
				}
			}
		}
	}
}
