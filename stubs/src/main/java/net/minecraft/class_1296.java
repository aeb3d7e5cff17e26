// Stand-in for Minecraft's PassiveEntity (class_1296): plain code written from the mod's calls.
package net.minecraft;

public abstract class class_1296 extends class_1309 {
	protected class_1296(class_1937 world, float width, float height) {
		super(world, width, height);
	}
}
