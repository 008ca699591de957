/*
 * Keeps one custom statistic per god to store each player's reputation with that god. register()
 * builds a stat id of the form "<godId>_rep" for every God, registers it and keeps the stat in a
 * map keyed by god id. addRep and getRep then read and write the player's stat handler through
 * that map, so before register() runs, addRep does nothing and getRep returns 0.
 */
package net.elrano.resurgenceaffinities.stats;

import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgenceaffinities.system.God;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3445;
import net.minecraft.class_3468;
import net.minecraft.class_7923;

public class RepStats {

    private static final Map<String, class_3445<?>> GOD_STATS = new HashMap<>();

    public static void register() {
        for (God god : God.values()) {
            String id = god.id();

            // A god with no id is skipped with a console warning, so it gets no stat and its
            // reputation always reads 0.
            if (id == null || id.isEmpty()) {
                System.out.println("Warning: God with null/empty id detected: " + god);
                continue;
            }

            class_2960 statId = registerStat(id);

            GOD_STATS.put(id, class_3468.field_15419.method_14956(statId));
        }
    }

    private static class_2960 registerStat(String godId) {
        class_2960 id = new class_2960("resurgence-affinities", godId + "_rep");
        class_2378.method_10230(class_7923.field_41183, id, id);
        class_3468.field_15419.method_14956(id);
        return id;
    }

    public static void addRep(class_3222 player, String godId, int delta) {
        // A zero delta is skipped, and an unknown god id finds no stat below, so both leave the
        // player unchanged.
        if (player == null || godId == null || delta == 0) return;

        class_3445<?> stat = GOD_STATS.get(godId);
        if (stat != null) {
            int current = player.method_14248().method_15025(stat);
            // Reputation never drops below zero: current 3 with delta -5 gives max(0, -2) = 0.
            int newRep = Math.max(0, current + delta);
            player.method_14248().method_15023(player, stat, newRep);
        }
    }

    public static int getRep(class_3222 player, String godId) {
        class_3445<?> stat = GOD_STATS.get(godId);
        if (stat != null) {
            return player.method_14248().method_15025(stat);
        }
        return 0;
    }

    public static class_3445<?> getStat(String godId) {
        return GOD_STATS.get(godId);
    }
}
