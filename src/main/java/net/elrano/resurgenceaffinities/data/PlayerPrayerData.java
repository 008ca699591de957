package net.elrano.resurgenceaffinities.data;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3222;

/**
 * Persists per-player active prayer IDs inside the player's persistent data.
 *
 * Stored as an NBT list of prayer ID strings under "active_prayers".
 */
public final class PlayerPrayerData {

    private static final String ROOT_KEY   = "resurgence_prayers";
    private static final String FIELD_ACTIVE = "active_prayers";
    private static final String FIELD_DRAIN_ACC = "drain_accumulator";
    private static final String FIELD_REGEN_TICK = "regen_tick";

    private PlayerPrayerData() {}

    // ── Active prayers ────────────────────────────────────────────

    /**
     * Returns the set of currently active prayer IDs for {@code player}.
     */
    public static Set<String> getActivePrayers(class_3222 player) {
        class_2487 data = getData(player);
        // Keeps stored order while dropping duplicate and empty ids. An empty string written by
        // setActivePrayers never reads back.
        Set<String> result = new LinkedHashSet<>();
        // A missing list means no active prayers, and reading does not create it.
        if (!data.method_10545(FIELD_ACTIVE)) return result;
        class_2499 list = data.method_10554(FIELD_ACTIVE, 8); // 8 = string tag type
        for (int i = 0; i < list.size(); i++) {
            String id = list.method_10608(i);
            if (!id.isEmpty()) result.add(id);
        }
        return result;
    }

    /**
     * Returns true if {@code prayerId} is currently active for {@code player}.
     */
    public static boolean isPrayerActive(class_3222 player, String prayerId) {
        // A null id is never reported as active.
        return getActivePrayers(player).contains(prayerId);
    }

    /**
     * Replaces the full active-prayer set for {@code player}.
     */
    public static void setActivePrayers(class_3222 player, Set<String> prayers) {
        class_2487 data = getData(player);
        // Replaces the stored list outright, writing ids in the set's iteration order.
        class_2499 list = new class_2499();
        for (String id : prayers) {
            list.add(class_2519.method_23256(id));
        }
        data.method_10566(FIELD_ACTIVE, list);
        saveData(player, data);
    }

    /**
     * Activates a single prayer for {@code player}.
     */
    public static void addActivePrayer(class_3222 player, String prayerId) {
        Set<String> active = getActivePrayers(player);
        // Saves only when the set changed, so re-adding an active prayer costs no write.
        if (active.add(prayerId)) {
            setActivePrayers(player, active);
        }
    }

    /**
     * Deactivates a single prayer for {@code player}.
     */
    public static void removeActivePrayer(class_3222 player, String prayerId) {
        Set<String> active = getActivePrayers(player);
        if (active.remove(prayerId)) {
            setActivePrayers(player, active);
        }
    }

    /**
     * Deactivates all prayers and resets the drain accumulator for {@code player}.
     */
    public static void clearActivePrayers(class_3222 player) {
        class_2487 data = getData(player);
        data.method_10566(FIELD_ACTIVE, new class_2499());
        // The regen tick counter is left unchanged here.
        data.method_10548(FIELD_DRAIN_ACC, 0f);
        saveData(player, data);
    }

    // ── Drain accumulator ─────────────────────────────────────────
    // Stores fractional drain carried over between ticks.

    public static float getDrainAccumulator(class_3222 player) {
        return getData(player).method_10583(FIELD_DRAIN_ACC);
    }

    public static void setDrainAccumulator(class_3222 player, float value) {
        class_2487 data = getData(player);
        data.method_10548(FIELD_DRAIN_ACC, value);
        saveData(player, data);
    }

    // ── Regen tick counter ────────────────────────────────────────
    // Tick counter used for prayer point regeneration.

    public static int getRegenTick(class_3222 player) {
        return getData(player).method_10550(FIELD_REGEN_TICK);
    }

    public static void setRegenTick(class_3222 player, int tick) {
        class_2487 data = getData(player);
        data.method_10569(FIELD_REGEN_TICK, tick);
        saveData(player, data);
    }

    // ── Infrastructure ────────────────────────────────────────────

    private static class_2487 getRoot(class_3222 player) {
        // If the helper is absent or fails, a fresh compound is returned. Reads then see defaults
        // and any writes are lost.
        try {
            Class<?> helperClass = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method getMethod = helperClass.getMethod("getPersistentData",
                    class_3222.class);
            Object result = getMethod.invoke(null, player);
            if (result instanceof class_2487 nbt) {
                if (!nbt.method_10545(ROOT_KEY)) {
                    nbt.method_10566(ROOT_KEY, new class_2487());
                }
                return nbt;
            }
        } catch (Exception e) {
            // fallback
        }
        class_2487 fallback = new class_2487();
        fallback.method_10566(ROOT_KEY, new class_2487());
        return fallback;
    }

    private static void saveRoot(class_3222 player, class_2487 root) {
        try {
            Class<?> helperClass = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helperClass.getMethod("setPersistentData",
                    class_3222.class, class_2487.class);
            setMethod.invoke(null, player, root);
        } catch (Exception e) {
            // silently fail
        }
    }

    private static class_2487 getData(class_3222 player) {
        // getRoot always creates this key, so a compound is returned even on first use.
        return getRoot(player).method_10562(ROOT_KEY);
    }

    private static void saveData(class_3222 player, class_2487 data) {
        // Re-fetches the root and replaces the whole sub-compound with data.
        class_2487 root = getRoot(player);
        root.method_10566(ROOT_KEY, data);
        saveRoot(player, root);
    }
}
