// Stand-in for Minecraft's WireOrientation (class_9904): the mod only passes it on (or null).
package net.minecraft;

public final class class_9904 {
}
