// Stand-in for Minecraft's HostileEntity (class_1588): plain code written from the mod's calls.
package net.minecraft;

public abstract class class_1588 extends class_1309 {
	protected class_1588(class_1937 world, float width, float height) {
		super(world, width, height);
	}
}
