// Stand-in for Minecraft's ParticleEffect (class_2394): plain code written from the mod's calls; what World.addParticle takes.
package net.minecraft;

public interface class_2394 {
}
