/*
 * Stores the god IDs the client knows as unlocked; update replaces the whole set, so an ID missing
 * from the latest update reads as locked.
 */
package net.elrano.resurgenceaffinities.client.data;

import java.util.HashSet;
import java.util.Set;

public class ClientShrineData {
    private static final Set<String> UNLOCKED_GODS = new HashSet<>();

    public static void update(Set<String> unlockedGods) {
        UNLOCKED_GODS.clear();
        UNLOCKED_GODS.addAll(unlockedGods);
    }

    public static boolean isUnlocked(String godId) {
        return UNLOCKED_GODS.contains(godId);
    }

    public static void clear() {
        UNLOCKED_GODS.clear();
    }
}
