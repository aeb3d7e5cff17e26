// Stand-in for Minecraft's SimpleParticleType (class_2400): plain code written from the mod's calls; a particle type with no options.
package net.minecraft;

public record class_2400(class_2960 typeId) implements class_2394 {
	@Override
	public String toString() {
		return typeId.toString();
	}
}
