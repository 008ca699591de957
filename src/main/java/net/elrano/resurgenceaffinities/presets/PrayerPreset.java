package net.elrano.resurgenceaffinities.presets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A saved preset that stores a set of prayer IDs for quick activation.
 * Immutable once created; the with* methods return modified copies.
 */
public final class PrayerPreset {

    public static final int MAX_PRAYERS = 3;

    private final int slot;
    private final String name;
    private final List<String> prayerIds;

    /**
     * Copies the ids and keeps only the first MAX_PRAYERS, e.g. five ids become the first three;
     * duplicates stay. A null or blank name becomes "Preset <slot>", otherwise it is trimmed. A
     * null list throws.
     */
    public PrayerPreset(int slot, String name, List<String> prayerIds) {
        this.slot = slot;
        this.name = (name == null || name.isBlank()) ? defaultName(slot) : name.trim();
        this.prayerIds = Collections.unmodifiableList(
                new ArrayList<>(prayerIds).subList(0, Math.min(prayerIds.size(), MAX_PRAYERS))
        );
    }

    public int getSlot() {
        return slot;
    }

    public String getName() {
        return name;
    }

    public List<String> getPrayerIds() {
        return prayerIds;
    }

    public boolean isEmpty() {
        return prayerIds.isEmpty();
    }

    /** Creates a new preset with the same slot but updated name. */
    public PrayerPreset withName(String newName) {
        // Passing null or a blank name resets it to the default slot name.
        return new PrayerPreset(slot, newName, prayerIds);
    }

    /** Creates a new preset with the same slot/name but different prayers. */
    public PrayerPreset withPrayers(List<String> newPrayers) {
        return new PrayerPreset(slot, name, newPrayers);
    }

    private static String defaultName(int slot) {
        return "Preset " + slot;
    }
}
