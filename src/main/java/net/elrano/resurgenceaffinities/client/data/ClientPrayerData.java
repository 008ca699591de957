package net.elrano.resurgenceaffinities.client.data;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side snapshot of the currently active prayers.
 */
@Environment(EnvType.CLIENT)
public class ClientPrayerData {

    /**
     * Static holder; not instantiable.
     */
    private ClientPrayerData() {}

    /** IDs of all currently active prayers. */
    private static Set<String> activePrayers = new LinkedHashSet<>();

    /** Total drain per second. */
    private static float totalDrainPerSec = 0f;

    // ── Updates ───────────────────────────────────────────────────────────────

    /** Replaces the active prayers and the drain rate. */
    public static void update(Set<String> prayers, float drainPerSec) {
        // Copies the input, keeping its iteration order, so later changes to the caller's set do
        // not show here.
        activePrayers = new LinkedHashSet<>(prayers);
        totalDrainPerSec = drainPerSec;
    }

    // ── Queries ───────────────────────────────────────────────────────────────

    public static Set<String> getActivePrayers() {
        // Read-only view of the current set. After update() or clear() replaces the field, an
        // earlier view keeps showing the old set.
        return Collections.unmodifiableSet(activePrayers);
    }

    public static boolean isPrayerActive(String prayerId) {
        return activePrayers.contains(prayerId);
    }

    public static float getTotalDrainPerSec() {
        return totalDrainPerSec;
    }

    /** Clear all data. */
    public static void clear() {
        activePrayers = new LinkedHashSet<>();
        totalDrainPerSec = 0f;
    }
}
