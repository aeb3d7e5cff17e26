// Stand-in for Minecraft's ShapeContext (class_3726): a plain marker, as the mod only passes it on.
package net.minecraft;

public interface class_3726 {
}
