package net.elrano.resurgenceaffinities.client.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.elrano.resurgenceaffinities.presets.PrayerPreset;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side snapshot of the player's preset slots.
 */
@Environment(EnvType.CLIENT)
public class ClientPresetData {

    private ClientPresetData() {}

    /** Slot index → preset. Preserves insertion order. */
    private static final Map<Integer, PrayerPreset> PRESETS = new LinkedHashMap<>();

    // ── Updates ───────────────────────────────────────────────────────────────

    public static void update(List<PrayerPreset> presets) {
        PRESETS.clear();
        // Keyed by slot: a later preset with the same slot replaces the earlier one but keeps the
        // first one's position.
        for (PrayerPreset p : presets) PRESETS.put(p.getSlot(), p);
    }

    // ── Queries ───────────────────────────────────────────────────────────────

    /** All presets sorted by slot index. */
    public static List<PrayerPreset> getAll() {
        // Sorted copy, so insertion order never matters to callers, and editing the returned list
        // leaves the cache unchanged.
        List<PrayerPreset> list = new ArrayList<>(PRESETS.values());
        list.sort(Comparator.comparingInt(PrayerPreset::getSlot));
        return list;
    }

    /** Preset for the given slot, or null if empty. */
    public static PrayerPreset get(int slot) {
        // Null for any slot not present, including slots outside 1–5.
        return PRESETS.get(slot);
    }

    public static void clear() {
        PRESETS.clear();
    }
}
