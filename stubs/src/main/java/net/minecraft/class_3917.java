// Stand-in for Minecraft's ScreenHandlerType (class_3917): plain code written from the mod's calls.
package net.minecraft;

public class class_3917<T extends class_1703> {
	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41187.method_10221(this));
	}
}
