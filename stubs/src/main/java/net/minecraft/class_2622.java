// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622): plain code written from the mod's calls.
package net.minecraft;

/** A block entity's position, type and its initial chunk data NBT (toInitialChunkDataNbt), for the client to load. */
public final class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> type;
    private final class_2487 nbt;

    public class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) {
        this.pos = pos;
        this.type = type;
        this.nbt = nbt;
    }

    /** create: reads blockEntity.method_16887 (toInitialChunkDataNbt) now, with the lookup of the static registries. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity.method_16887(new class_7225.class_7874()));
    }

    public class_2338 getPos() { return pos; }

    public class_2591<?> getBlockEntityType() { return type; }

    public class_2487 getNbt() { return nbt; }
}
