// Stand-in for Resurgence Core's EdictData: the edict combinations each player has unlocked.
package net.elrano.resurgencecore.data.server;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.elrano.resurgencecore.event.EdictEvents;
import net.minecraft.class_3222;

public final class EdictData {
    private static final Map<UUID, Set<String>> UNLOCKED = new ConcurrentHashMap<>();

    private EdictData() {
    }

    public static boolean isCombinationUnlocked(class_3222 player, String comboKey) {
        Set<String> keys = UNLOCKED.get(player.method_5667());
        return keys != null && keys.contains(comboKey);
    }

    // Records the combination; the first unlock for this player fires the first-unlock event.
    public static boolean unlockCombination(class_3222 player, String comboKey) {
        boolean first = UNLOCKED.computeIfAbsent(player.method_5667(), id -> ConcurrentHashMap.newKeySet()).add(comboKey);
        if (first) {
            EdictEvents.fireCombinationFirstUnlock(player, comboKey);
        }
        return first;
    }
}
