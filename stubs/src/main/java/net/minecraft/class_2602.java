// Stand-in for Minecraft's ClientPlayPacketListener (class_2602): plain code written from the mod's calls; a type marker here.
package net.minecraft;

public interface class_2602 {}
