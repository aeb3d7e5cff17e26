// Stand-in for Minecraft's BlockPos (class_2338): plain code written from the mod's calls.
package net.minecraft;

public class class_2338 implements Comparable<class_2338> {
	private final int x;
	private final int y;
	private final int z;
	/** PACKET_CODEC (NET): x, y, z as ints. */
	public static final class_9139<class_9129, class_2338> field_48404 = class_9139.of(
			(buf, pos) -> { buf.writeInt(pos.x); buf.writeInt(pos.y); buf.writeInt(pos.z); },
			buf -> new class_2338(buf.readInt(), buf.readInt(), buf.readInt()));

	public class_2338(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int method_10263() {
		return x;
	}

	public int method_10264() {
		return y;
	}

	public int method_10260() {
		return z;
	}

	public class_2338 method_10093(class_2350 direction) {
		return new class_2338(x + direction.getOffsetX(), y + direction.getOffsetY(), z + direction.getOffsetZ());
	}

	public class_2338 up() {
		return method_10093(class_2350.field_11036);
	}

	public class_2338 down() {
		return method_10093(class_2350.field_11033);
	}

	public class_2338 method_10062() {
		return this;
	}

	/** Packs x and z in 26 bits each and y in 12, as the game does. */
	public long method_10063() {
		return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2338 other && x == other.x && y == other.y && z == other.z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	@Override
	public int compareTo(class_2338 o) {
		return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x);
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
