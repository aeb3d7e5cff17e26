// Stand-in for Fabric API's FabricDataOutput: plain code written from the mod's calls.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;
import net.minecraft.class_7784;

public class FabricDataOutput extends class_7784 {
	private final String modId;

	/** Internal constructor: the output folder and the mod whose files are generated. */
	public FabricDataOutput(Path root, String modId) {
		super(root);
		this.modId = modId;
	}

	public String getModId() {
		return modId;
	}
}
