// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): plain code written from the mod's calls; records what is submitted.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_11659 {
	/**
	 * One submitted item. centre: where the transform puts the middle of the flat item model (model space spans 0..1 in
	 * x and y), in the space the matrix stack started in (world space for the host's renderer run); scale: the transform's
	 * scale per axis.
	 */
	public record SubmittedItem(class_1799 stack, class_811 displayContext, Vector3f centre, Vector3f scale, int light, int overlay, int seed) {
		@Override
		public String toString() {
			return String.format("%s x%d at (%.3f, %.3f, %.3f) scale %.2f light %d overlay %d", class_7923.field_41178.method_10221(stack.method_7909()),
					stack.method_7947(), centre.x, centre.y, centre.z, scale.x, light, overlay);
		}
	}

	public final List<SubmittedItem> items = new ArrayList<>();

	public void submitItem(class_1799 stack, class_811 displayContext, Matrix4f transform, int light, int overlay, int seed) {
		Vector3f centre = transform.transformPosition(new Vector3f(0.5f, 0.5f, 0.0f));
		items.add(new SubmittedItem(stack.method_7972(), displayContext, centre, transform.getScale(new Vector3f()), light, overlay, seed));
	}
}
