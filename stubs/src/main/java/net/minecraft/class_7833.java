// Stand-in for Minecraft's RotationAxis (class_7833): plain code written from the mod's calls.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
	/** POSITIVE_X */
	class_7833 field_40714 = rad -> new Quaternionf().rotationX(rad);

	Quaternionf rotation(float radians);

	default Quaternionf rotationDegrees(float degrees) {
		return rotation((float) Math.toRadians(degrees));
	}
}
