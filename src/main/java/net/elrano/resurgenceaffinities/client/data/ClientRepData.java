/*
 * Caches per-god reputation values and the pledged god's ID in static fields for client code, and
 * separately reads the player's rep statistic for a god.
 */
package net.elrano.resurgenceaffinities.client.data;

import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgenceaffinities.stats.RepStats;
import net.minecraft.class_310;

public class ClientRepData {
    private static final Map<String, Integer> REPUTATION = new HashMap<>();
    /**
     * An empty string means no pledge; PrayerPresetScreen treats null or empty as no god and then
     * loads no prayer pool.
     */
    private static String pledgedGod = "";

    public static void setRep(String godId, int value) {
        REPUTATION.put(godId, value);
    }

    public static int getRep(String godId) {
        // A god never set reads as 0 rather than null, so callers can do arithmetic on the result
        // directly.
        return REPUTATION.getOrDefault(godId, 0);
    }

    public static void setPledgedGod(String godId) {
        pledgedGod = godId;
    }

    public static String getPledgedGod() {
        return pledgedGod;
    }

    public static void clear() {
        REPUTATION.clear();
    }

    /**
     * Returns the player's total rep stat for a god from the client-side stat handler,
     * or 0 when there is no player.
     */
    public static int getTotalRepStat(String godId) {
        // With no player loaded there is no stat handler to ask, so 0 is returned before the
        // lookup.
        if (class_310.method_1551().field_1724 == null) return 0;
        return class_310.method_1551().field_1724.method_3143()
                .method_15025(RepStats.getStat(godId));
    }
}
