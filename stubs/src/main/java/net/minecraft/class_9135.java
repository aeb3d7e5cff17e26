// Stand-in for Minecraft's PacketCodecs (class_9135): plain code written from the mod's calls.
package net.minecraft;

public final class class_9135 {
    private class_9135() {}

    /** INTEGER: four bytes, big-endian. */
    public static final class_9139<class_9129, Integer> field_49675 = class_9139.of(class_9129::writeInt, class_9129::readInt);
}
