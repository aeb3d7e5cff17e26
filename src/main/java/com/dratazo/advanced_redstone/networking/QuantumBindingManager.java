/*
 * Keeps at most one pending channel binding per player id in a shared static map, each expiring
 * 200 ticks after it is armed. Arming again replaces the earlier entry, consumeBinding hands the
 * channel out once and removes the entry, and cleanupExpired drops entries that were never
 * consumed.
 */
package com.dratazo.advanced_redstone.networking;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class QuantumBindingManager {
    /**
     * 20 × 10 = 200 ticks.
     */
    private static final long BINDING_TTL_TICKS = 20 * 10L;
    private static final Map<UUID, PendingBinding> PENDING_BINDINGS = new HashMap<>();

    private QuantumBindingManager() {}

    public static void armBinding(UUID playerId, int channel, long worldTick) {
        PENDING_BINDINGS.put(playerId, new PendingBinding(channel, worldTick + BINDING_TTL_TICKS));
    }

    public static int consumeBinding(UUID playerId, long worldTick) {
        PendingBinding pending = PENDING_BINDINGS.get(playerId);
        // An entry stays valid through its expiry tick: armed at tick 100, it expires at 300, is
        // returned at tick 300 and gives -1 at tick 301; either way the entry is removed.
        if (pending == null || pending.expireTick < worldTick) {
            PENDING_BINDINGS.remove(playerId);
            return -1;
        }

        PENDING_BINDINGS.remove(playerId);
        return pending.channel;
    }

    public static void cleanupExpired(long worldTick) {
        Iterator<Map.Entry<UUID, PendingBinding>> iterator = PENDING_BINDINGS.entrySet().iterator();
        while (iterator.hasNext()) {
            // Uses the same strict comparison as consumeBinding, so an entry is dropped only after
            // its expiry tick has passed.
            if (iterator.next().getValue().expireTick < worldTick) {
                iterator.remove();
            }
        }
    }

    private record PendingBinding(int channel, long expireTick) {}
}
