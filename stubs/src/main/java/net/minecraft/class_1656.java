// Stand-in for Minecraft's PlayerAbilities (class_1656): plain code written from the mod's calls.
package net.minecraft;

public class class_1656 {
	/** allowModifyWorld: false in adventure and spectator mode. */
	public boolean field_7476 = true;
}
