/*
 * Stores a player's prayer presets as a list of compounds inside the player's persistent data,
 * reached by reflection the same way as the other data classes. Reads decode the whole list into
 * PrayerPreset objects. Every change edits that list by slot number and then rewrites the entire
 * list through writeAll, so the order of stored entries follows the order in which slots were last
 * saved.
 */
package net.elrano.resurgenceaffinities.data;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgenceaffinities.presets.PrayerPreset;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3222;

/**
 * Persists up to {@link #MAX_PRESETS} prayer presets per player on the server.
 *
 * <p>NBT layout under the root compound key {@value #ROOT_KEY}:
 * <pre>
 * resurgence_presets: {
 *   presets: NbtList[ { slot:int, name:String, prayers:NbtList[String] } ]
 * }
 * </pre>
 */
public final class PlayerPresetData {

    /**
     * Only savePreset enforces this range. getPreset and clearPreset accept any slot number and
     * simply find no match outside it.
     */
    public static final int MAX_PRESETS = 5;

    private static final String ROOT_KEY = "resurgence_presets";
    private static final String FIELD_LIST = "presets";

    // Keys inside each preset compound
    private static final String F_SLOT    = "slot";
    private static final String F_NAME    = "name";
    private static final String F_PRAYERS = "prayers";

    private PlayerPresetData() {}

    // ── Public API ──────────────────────────────────────────────

    /** Returns all stored presets for the player, in stored order. */
    public static List<PrayerPreset> getPresets(class_3222 player) {
        class_2487 data = getData(player);
        List<PrayerPreset> result = new ArrayList<>();
        // With no list stored yet, an empty result is returned and nothing is created or written.
        if (!data.method_10545(FIELD_LIST)) return result;

        class_2499 list = data.method_10554(FIELD_LIST, 10); // 10 = COMPOUND_TYPE
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10550(F_SLOT);
            String name = entry.method_10558(F_NAME);
            class_2499 pList = entry.method_10554(F_PRAYERS, 8); // 8 = STRING_TYPE
            List<String> prayers = new ArrayList<>();
            for (int j = 0; j < pList.size(); j++) {
                prayers.add(pList.method_10608(j));
            }
            // Entries are returned in stored order, with no sorting by slot and no merging of
            // entries that share a slot.
            result.add(new PrayerPreset(slot, name, prayers));
        }
        return result;
    }

    /** Returns the preset in {@code slot} (1-based), or {@code null} if empty. */
    public static PrayerPreset getPreset(class_3222 player, int slot) {
        // The first entry in stored order with a matching slot wins.
        return getPresets(player).stream()
                .filter(p -> p.getSlot() == slot)
                .findFirst()
                .orElse(null);
    }

    /**
     * Saves {@code preset} into its slot, overwriting any existing preset there.
     * Passing an empty preset deletes the slot's contents.
     */
    public static void savePreset(class_3222 player, PrayerPreset preset) {
        // Out-of-range slots such as 0 or 6 are ignored silently, with no write.
        if (preset.getSlot() < 1 || preset.getSlot() > MAX_PRESETS) return;

        List<PrayerPreset> existing = getPresets(player);
        // The old entry is removed and the new one appended, so a re-saved slot moves to the end.
        // Example: stored slots [1, 3], saving slot 1 gives [3, 1].
        existing.removeIf(p -> p.getSlot() == preset.getSlot());
        if (!preset.isEmpty()) {
            existing.add(preset);
        }
        writeAll(player, existing);
    }

    /** Deletes the preset at {@code slot} (1-based). */
    public static void clearPreset(class_3222 player, int slot) {
        // The list is rewritten even when no preset had this slot.
        List<PrayerPreset> existing = getPresets(player);
        existing.removeIf(p -> p.getSlot() == slot);
        writeAll(player, existing);
    }

    // ── Storage helpers ──────────────────────────────────────────

    private static void writeAll(class_3222 player, List<PrayerPreset> presets) {
        // The stored list is replaced wholesale; any entry not in the given list is dropped.
        class_2487 data = getData(player);
        class_2499 list = new class_2499();
        for (PrayerPreset preset : presets) {
            class_2487 entry = new class_2487();
            entry.method_10569(F_SLOT, preset.getSlot());
            entry.method_10582(F_NAME, preset.getName());
            class_2499 pList = new class_2499();
            for (String id : preset.getPrayerIds()) {
                pList.add(class_2519.method_23256(id));
            }
            entry.method_10566(F_PRAYERS, pList);
            list.add(entry);
        }
        data.method_10566(FIELD_LIST, list);
        saveData(player, data);
    }

    /**
     * ROOT_KEY keeps presets in their own child compound, beside the affinity and prayer data in
     * the same persistent compound. If the helper cannot be reached, a new detached compound is
     * returned and reads see no presets.
     */
    private static class_2487 getRoot(class_3222 player) {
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
        // This depends on getRoot having created the ROOT_KEY child, so a compound is always
        // returned even on first use.
        return getRoot(player).method_10562(ROOT_KEY);
    }

    private static void saveData(class_3222 player, class_2487 data) {
        // The root is fetched again and the edited child put back under ROOT_KEY before the whole
        // root is handed to saveRoot.
        class_2487 root = getRoot(player);
        root.method_10566(ROOT_KEY, data);
        saveRoot(player, root);
    }
}
