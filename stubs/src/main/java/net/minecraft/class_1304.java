// Stand-in for Minecraft's EquipmentSlot (class_1304): plain code written from the mod's calls.
package net.minecraft;

public enum class_1304 {
	field_6169
}
