// Stand-in for Minecraft's DataOutput (class_7784): plain code written from the mod's calls.
package net.minecraft;

import java.nio.file.Path;

public class class_7784 {
	private final Path root;

	public class_7784(Path root) {
		this.root = root;
	}

	/** getResolver: files of the given pack type under folder, e.g. assets/<ns>/blockstates. */
	public class_7489 method_45973(class_7490 type, String folder) {
		return new class_7489(root.resolve(type.folder), folder);
	}

	public enum class_7490 {
		field_39368("assets"), DATA_PACK("data");

		final String folder;

		class_7490(String folder) {
			this.folder = folder;
		}
	}

	public static class class_7489 {
		private final Path base;
		private final String folder;

		class_7489(Path base, String folder) {
			this.base = base;
			this.folder = folder;
		}

		/** resolveJson: <root>/<assets|data>/<ns>/<folder>/<path>.json */
		public Path method_44107(class_2960 id) {
			return base.resolve(id.getNamespace()).resolve(folder).resolve(id.method_12832() + ".json");
		}
	}
}
