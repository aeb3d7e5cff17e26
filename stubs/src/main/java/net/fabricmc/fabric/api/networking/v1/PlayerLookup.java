// Stand-in for Fabric API's PlayerLookup: plain code written from the mod's calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import net.fabricmc.fabric.impl.networking.Wire;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerLookup {
    private PlayerLookup() {}

    /** Every player connected to the server. */
    public static Collection<class_3222> all(MinecraftServer server) {
        return Wire.players(server);
    }
}
