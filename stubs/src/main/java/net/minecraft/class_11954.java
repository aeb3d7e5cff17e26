// Stand-in for Minecraft's BlockEntityRenderState (class_11954): plain code written from the mod's calls.
package net.minecraft;

/** The state a block entity renderer draws from, filled each frame by updateRenderState. */
public class class_11954 {
	public class_2338 pos = new class_2338(0, 0, 0);
	public class_2680 blockState;
	/** lightmapCoordinates: packed block light << 4 | sky light << 20. */
	public int field_62676;
}
