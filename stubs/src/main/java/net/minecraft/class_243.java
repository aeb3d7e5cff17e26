// Stand-in for Minecraft's Vec3d (class_243): plain code written from the mod's calls.
package net.minecraft;

public class class_243 {
	public final double x;
	public final double y;
	public final double z;

	public class_243(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static class_243 method_24953(class_2338 pos) {
		return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
