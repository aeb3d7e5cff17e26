// Stand-in for Minecraft's DataWriter (class_7403): plain code written from the mod's calls.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface class_7403 {
	void write(Path path, byte[] data) throws IOException;

	/** Internal: the writer datagen runs use, writing each file under its path (parents created). */
	static class_7403 files() {
		return (path, data) -> {
			Files.createDirectories(path.getParent());
			Files.write(path, data);
		};
	}
}
