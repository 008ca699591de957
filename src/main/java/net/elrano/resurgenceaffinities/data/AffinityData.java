/*
 * Keeps a player's pledged god, per-god reputation, blessing ids, a last-change value and a gained
 * total inside one child compound of the player's persistent data, which it reaches through a
 * helper class looked up by reflection. Every public call fetches that compound fresh, edits it,
 * and writes it back by putting it under ROOT_KEY in a newly fetched root and passing the root to
 * the helper's setter. Reputation is clamped to the configured bounds both on write and on read,
 * and reputation writes skip saving when the clamped value is unchanged. clearReputation also
 * zeroes the separate RepStats counters. The deprecated sync methods send god ids and clamped
 * values to the client using ReputationManager's packet ids.
 */
package net.elrano.resurgenceaffinities.data;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrano.resurgenceaffinities.config.reputation.ReputationConfig;
import net.elrano.resurgenceaffinities.manager.ReputationManager;
import net.elrano.resurgenceaffinities.stats.RepStats;
import net.elrano.resurgenceaffinities.system.God;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class AffinityData {
    // NBT keys for Faux API data
    private static final String ROOT_KEY = "resurgence_affinity";
    private static final String FIELD_PLEDGED = "pledged_god";
    private static final String FIELD_REP = "reputation";
    private static final String FIELD_BLESSINGS = "active_blessings";
    private static final String FIELD_LAST_GAIN = "last_reputation_gain";
    private static final String FIELD_TOTAL_GAINED = "total_reputation_gained";

    // Reputation bounds, from ReputationConfig.global
    private static int maxRep() { return ReputationConfig.INSTANCE.global.max_reputation; }
    /**
     * Both bounds are read from ReputationConfig.INSTANCE on every call rather than cached, so
     * each clamp uses whatever bounds the config holds at that moment.
     */
    private static int minRep() { return ReputationConfig.INSTANCE.global.min_reputation; }

    // Get root NBT compound for player (using Faux API)
    private static class_2487 getRoot(class_3222 player) {
        // Returns the helper's whole persistent compound, not the affinity child. PlayerPrayerData
        // and PlayerPresetData fetch the same root the same way under their own keys, so all three
        // sit side by side in it.
        try {
            // Try to use Faux's Custom Entity Data API
            Class<?> helperClass = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method getMethod = helperClass.getMethod("getPersistentData",
                    class_3222.class);
            Object result = getMethod.invoke(null, player);
            // Any exception, or a result that is not a compound, falls through to a new compound
            // tied to nothing. Reads then see no stored values for that call.
            if (result instanceof class_2487 nbt) {
                if (!nbt.method_10545(ROOT_KEY)) {
                    nbt.method_10566(ROOT_KEY, new class_2487());
                }
                return nbt;
            }
        } catch (Exception e) {
            // Fallback: create empty compounds
        }
        
        // Fallback: return empty compound
        class_2487 fallback = new class_2487();
        fallback.method_10566(ROOT_KEY, new class_2487());
        return fallback;
    }

    // Save root NBT compound using Faux API
    private static void saveRoot(class_3222 player, class_2487 root) {
        try {
            // Try to use Faux's Custom Entity Data API
            Class<?> helperClass = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helperClass.getMethod("setPersistentData",
                    class_3222.class, class_2487.class);
            setMethod.invoke(null, player, root);
        } catch (Exception e) {
            // Fallback: data is not saved
        }
    }

    // Get affinity data compound
    private static class_2487 getAffinityData(class_3222 player) {
        class_2487 root = getRoot(player);
        if (!root.method_10545(ROOT_KEY)) {
            root.method_10566(ROOT_KEY, new class_2487());
        }
        // Callers edit the returned child and must hand it to saveAffinityData; nothing reaches
        // the helper before then.
        return root.method_10562(ROOT_KEY);
    }

    // Save affinity data compound
    private static void saveAffinityData(class_3222 player, class_2487 data) {
        // The root is fetched again and the edited child is put back under ROOT_KEY, so the save
        // carries the change even if the helper returned a new object on this call.
        class_2487 root = getRoot(player);
        root.method_10566(ROOT_KEY, data);
        saveRoot(player, root);
    }

    // ══════════════════════════════════════════════════════════════
    // PLEDGE MANAGEMENT
    // ══════════════════════════════════════════════════════════════

    public static String getPledgedGod(class_3222 player) {
        class_2487 data = getAffinityData(player);
        return data.method_10558(FIELD_PLEDGED);
    }

    public static void setPledgedGod(class_3222 player, String godId) {
        class_2487 data = getAffinityData(player);
        // A null id is stored as an empty string, so hasPledge and the reputation getters treat
        // null and empty alike as no pledge.
        data.method_10582(FIELD_PLEDGED, godId != null ? godId : "");
        saveAffinityData(player, data);
    }

    public static void clearPledge(class_3222 player) {
        setPledgedGod(player, "");
    }

    public static boolean hasPledge(class_3222 player) {
        String pledged = getPledgedGod(player);
        return pledged != null && !pledged.isEmpty();
    }

    // ══════════════════════════════════════════════════════════════
    // REPUTATION MANAGEMENT
    // ══════════════════════════════════════════════════════════════

    private static class_2487 getRepCompound(class_3222 player) {
        class_2487 data = getAffinityData(player);
        if (!data.method_10545(FIELD_REP)) {
            data.method_10566(FIELD_REP, new class_2487());
        }
        return data.method_10562(FIELD_REP);
    }

    public static int getReputation(class_3222 player, String godId) {
        if (godId == null || godId.isEmpty()) {
            return 0;
        }
        class_2487 repCompound = getRepCompound(player);
        int value = repCompound.method_10550(godId);
        // Values are clamped on read as well, so an out-of-range stored value reports as the
        // nearest configured bound.
        return Math.max(minRep(), Math.min(value, maxRep()));
    }

    public static int getReputation(class_3222 player) {
        // With no pledge the id is empty, and the overload below returns 0 without applying the
        // bounds.
        String godId = getPledgedGod(player);
        return getReputation(player, godId);
    }

    public static void addReputation(class_3222 player, String godId, int delta) {
        if (godId == null || godId.isEmpty() || delta == 0) {
            return;
        }

        class_2487 data = getAffinityData(player);
        class_2487 repCompound = getRepCompound(player);

        int currentRep = repCompound.method_10550(godId);
        // Example: with a 10000 maximum, stored 9990 with delta +50 stores 10000, and stored 20
        // with delta -50 stores 0.
        int newRep = Math.max(minRep(), Math.min(currentRep + delta, maxRep()));

        // Example: if the stored value already equals the maximum and delta is +5, the clamp gives
        // the same value, so nothing is written and neither the total nor the last-change value
        // moves.
        if (newRep != currentRep) {
            repCompound.method_10569(godId, newRep);
            data.method_10566(FIELD_REP, repCompound);

            // Update total reputation gained
            if (delta > 0) {
                // This adds the clamped change, not the requested delta. With 9990 + 50 the total
                // grows by 10, as the stored value did.
                int totalGained = data.method_10550(FIELD_TOTAL_GAINED);
                data.method_10569(FIELD_TOTAL_GAINED, totalGained + newRep - currentRep);
            }

            // Update last gain timestamp
            data.method_10544(FIELD_LAST_GAIN, player.method_37908().method_8510());

            // The last-change field is written for losses as well as gains, so it marks the latest
            // stored change of either sign. Only the gained total ignores negative deltas.
            saveAffinityData(player, data);
        }
    }

    public static void setReputation(class_3222 player, String godId, int value) {
        if (godId == null || godId.isEmpty()) {
            return;
        }

        // The value is clamped before comparing, so setting 16000 when the 15000 maximum is
        // stored changes nothing. Unlike addReputation, the gained total is left alone.
        int clampedValue = Math.max(minRep(), Math.min(value, maxRep()));
        class_2487 data = getAffinityData(player);
        class_2487 repCompound = getRepCompound(player);

        int oldValue = repCompound.method_10550(godId);
        if (clampedValue != oldValue) {
            repCompound.method_10569(godId, clampedValue);
            data.method_10566(FIELD_REP, repCompound);

            data.method_10544(FIELD_LAST_GAIN, player.method_37908().method_8510());

            saveAffinityData(player, data);
        }
    }

    public static Map<String, Integer> getAllReputation(class_3222 player) {
        Map<String, Integer> reputations = new HashMap<>();
        class_2487 repCompound = getRepCompound(player);

        // The map has one entry for each God value, including gods with nothing stored, and each
        // value goes through the same clamp as getReputation.
        for (God god : God.values()) {
            int value = repCompound.method_10550(god.id());
            reputations.put(god.id(), Math.max(minRep(), Math.min(value, maxRep())));
        }

        return reputations;
    }

    public static void clearReputation(class_3222 player) {
        // Clear affinity data reputation
        class_2487 data = getAffinityData(player);
        data.method_10566(FIELD_REP, new class_2487());
        data.method_10544(FIELD_LAST_GAIN, 0L);
        data.method_10569(FIELD_TOTAL_GAINED, 0);
        // This save covers only the affinity compound. RepStats keeps its own counters, which the
        // loop below resets.
        saveAffinityData(player, data);

        // Also reset the RepStats counters to zero
        for (God god : God.values()) {
            // Each nonzero RepStats counter is brought to zero by adding its negation; a counter
            // at 40 gets addRep(-40). Counters already at zero are skipped.
            int current = RepStats.getRep(player, god.id());
            if (current != 0) {
                RepStats.addRep(player, god.id(), -current);
            }
        }
    }

    public static void clearReputation(class_3222 player, String godId) {
        if (godId == null || godId.isEmpty()) {
            return;
        }

        class_2487 data = getAffinityData(player);
        class_2487 repCompound = getRepCompound(player);

        // Clearing one god removes only that god's entry, and saves only if the entry existed. The
        // gained total, the last-change value and RepStats are left as they were.
        if (repCompound.method_10545(godId)) {
            repCompound.method_10551(godId);
            data.method_10566(FIELD_REP, repCompound);
            saveAffinityData(player, data);
        }
    }

    public static long getLastReputationGain(class_3222 player) {
        class_2487 data = getAffinityData(player);
        return data.method_10537(FIELD_LAST_GAIN);
    }

    public static int getTotalReputationGained(class_3222 player) {
        class_2487 data = getAffinityData(player);
        return data.method_10550(FIELD_TOTAL_GAINED);
    }

    // ══════════════════════════════════════════════════════════════
    // BLESSING MANAGEMENT
    // ══════════════════════════════════════════════════════════════

    private static class_2499 getBlessingList(class_3222 player) {
        class_2487 data = getAffinityData(player);
        if (!data.method_10545(FIELD_BLESSINGS)) {
            data.method_10566(FIELD_BLESSINGS, new class_2499());
        }
        return data.method_10554(FIELD_BLESSINGS, 8); // 8 = string tag type
    }

    public static boolean hasBlessing(class_3222 player, String blessingId) {
        if (blessingId == null || blessingId.isEmpty()) {
            return false;
        }

        class_2499 list = getBlessingList(player);
        // A linear scan with exact string equality, so ids differing only in case count as
        // different blessings.
        for (int i = 0; i < list.size(); i++) {
            if (list.method_10608(i).equals(blessingId)) {
                return true;
            }
        }
        return false;
    }

    public static void addBlessing(class_3222 player, String blessingId) {
        if (blessingId == null || blessingId.isEmpty()) {
            return;
        }

        // hasBlessing re-reads the stored list, so adding through this method keeps ids unique.
        if (hasBlessing(player, blessingId)) {
            return;
        }

        class_2487 data = getAffinityData(player);
        class_2499 list = getBlessingList(player);
        // The stored entries are copied in order into a new list, the new id is appended last, and
        // the new list replaces the stored one.
        class_2499 newList = new class_2499();

        for (int i = 0; i < list.size(); i++) {
            newList.add(list.method_10534(i));
        }
        newList.add(class_2519.method_23256(blessingId));

        data.method_10566(FIELD_BLESSINGS, newList);
        saveAffinityData(player, data);
    }

    public static void removeBlessing(class_3222 player, String blessingId) {
        if (blessingId == null || blessingId.isEmpty()) {
            return;
        }

        class_2487 data = getAffinityData(player);
        class_2499 list = getBlessingList(player);
        class_2499 newList = new class_2499();

        // Every matching entry is dropped, not just the first. The rebuilt list is saved even when
        // nothing matched.
        for (int i = 0; i < list.size(); i++) {
            String blessing = list.method_10608(i);
            if (!blessing.equals(blessingId)) {
                newList.add(class_2519.method_23256(blessing));
            }
        }

        data.method_10566(FIELD_BLESSINGS, newList);
        saveAffinityData(player, data);
    }

    public static List<String> getBlessings(class_3222 player) {
        class_2499 list = getBlessingList(player);
        // The returned list is a detached copy; changing it does not change stored data.
        List<String> blessings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            blessings.add(list.method_10608(i));
        }
        return blessings;
    }

    public static void clearBlessings(class_3222 player) {
        class_2487 data = getAffinityData(player);
        data.method_10566(FIELD_BLESSINGS, new class_2499());
        saveAffinityData(player, data);
    }

    public static int getBlessingCount(class_3222 player) {
        return getBlessingList(player).size();
    }

    // ══════════════════════════════════════════════════════════════
    // UTILITY METHODS
    // ══════════════════════════════════════════════════════════════

    @Deprecated
    public static void syncReputation(class_3222 player) {
        // The layout is a string id followed by an int for each God, in God.values() order, with
        // no count prefix. The receiver must loop over the same gods in the same order to read it.
        class_2540 buf = PacketByteBufs.create();

        for (God god : God.values()) {
            int rep = getReputation(player, god.id());
            buf.method_10814(god.id());
            buf.writeInt(rep);
        }

        ServerPlayNetworking.send(
                player,
                ReputationManager.REP_SYNC_PACKET,
                buf);
    }

    @Deprecated
    public static void syncReputation(class_3222 player, String godId) {
        class_2540 buf = PacketByteBufs.create();
        // A single id/value pair is sent on UPDATE_REP_PACKET. The value is clamped, and an empty
        // id sends 0.
        buf.method_10814(godId);
        buf.writeInt(getReputation(player, godId));

        ServerPlayNetworking.send(
                player,
                ReputationManager.UPDATE_REP_PACKET,
                buf);
    }

    @Deprecated
    public static void syncPledge(class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        // An unpledged player sends an empty string, since clearPledge stores an empty id.
        buf.method_10814(getPledgedGod(player));

        ServerPlayNetworking.send(
                player,
                ReputationManager.PLEDGE_SYNC_PACKET,
                buf);
    }

    public static int getMaxReputation() {
        return maxRep();
    }

    public static int getMinReputation() {
        return minRep();
    }

    public static int validateReputation(int reputation) {
        // Example: with the default 0..15000 bounds, -5 becomes 0 and 16000 becomes 15000.
        return Math.max(minRep(), Math.min(reputation, maxRep()));
    }

    public static boolean hasMaxReputation(class_3222 player, String godId) {
        // Reads are clamped, so this only ever matches the configured maximum exactly.
        return getReputation(player, godId) >= maxRep();
    }

    public static boolean hasMinReputation(class_3222 player, String godId) {
        // Because an empty or null id reads as 0, this is true for such ids whenever the
        // configured minimum is 0 or higher.
        return getReputation(player, godId) <= minRep();
    }

    /**
     * Each getter below fetches the persistent data again. Gods appear by display name in
     * God.values() order, followed by the blessing count and the ids in stored order.
     */
    public static String getDebugInfo(class_3222 player) {
        StringBuilder sb = new StringBuilder();
        sb.append("=== Affinity Data Debug ===\n");
        sb.append("Pledged: ").append(getPledgedGod(player)).append("\n");
        sb.append("Total Reputation Gained: ").append(getTotalReputationGained(player)).append("\n");
        sb.append("Last Reputation Gain: ").append(getLastReputationGain(player)).append("\n");
        sb.append("\nReputation by God:\n");
        for (God god : God.values()) {
            int rep = getReputation(player, god.id());
            sb.append("  ").append(god.displayName()).append(": ").append(rep).append("\n");
        }
        sb.append("\nActive Blessings (").append(getBlessingCount(player)).append("):\n");
        for (String blessing : getBlessings(player)) {
            sb.append("  - ").append(blessing).append("\n");
        }
        return sb.toString();
    }

}
