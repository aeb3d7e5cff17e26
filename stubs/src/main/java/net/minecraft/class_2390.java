// Stand-in for Minecraft's DustParticleEffect (class_2390): plain code written from the mod's calls; a coloured dust particle.
package net.minecraft;

/** color is 0xRRGGBB, scale the particle size. */
public record class_2390(int color, float scale) implements class_2394 {
	@Override
	public String toString() {
		return String.format("minecraft:dust{color=#%06X,scale=%.2f}", color & 0xFFFFFF, scale);
	}
}
