// Stand-in for Minecraft's Packet (class_2596): plain code written from the mod's calls; T is the listener side.
package net.minecraft;

public interface class_2596<T> {}
