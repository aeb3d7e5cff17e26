// Stand-in for Minecraft's CustomPayload (class_8710, nested Id class_9154): plain code written from the mod's calls.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    record class_9154<T extends class_8710>(class_2960 id) {}
}
