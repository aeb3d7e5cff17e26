// Stand-in for Minecraft's DataProvider (class_2405): plain code written from the mod's calls.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface class_2405 {
	Gson PRETTY = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

	/** run: produce this provider's files through the writer; completes when all are written. */
	CompletableFuture<?> method_10319(class_7403 writer);

	/** getName */
	String method_10321();

	/** writeToPath: writes the JSON tree, pretty printed, to the path (asynchronously). */
	static CompletableFuture<?> method_10320(class_7403 writer, JsonElement json, Path path) {
		return CompletableFuture.runAsync(() -> {
			try {
				writer.write(path, (PRETTY.toJson(json) + "\n").getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
}
