/*
 * Listens for spell-engine cast events and turns spells whose id path starts with "prayer/" or
 * "preset/" into prayer changes for the casting server player. A prayer cast toggles that one
 * prayer through PrayerManager. A preset cast replaces the active prayers with the ones saved in
 * the player's numbered preset. register() hooks the listener, and the two id helpers build ids in
 * the shape the listener parses back.
 */
package net.elrano.resurgenceaffinities.spell;

import net.elrano.resurgenceaffinities.data.PlayerPresetData;
import net.elrano.resurgenceaffinities.manager.PrayerManager;
import net.elrano.resurgenceaffinities.presets.PrayerPreset;
import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.spell_engine.api.event.CombatEvents;

/**
 * Handles custom prayer spell abilities being cast.
 * Spell IDs use the format: prayer/&lt;prayer_id&gt;
 *
 * Also handles preset casts: preset/&lt;slot&gt;
 */
public final class PrayerSpellHandler {
    private PrayerSpellHandler() {}

    public static final String PRAYER_PREFIX = "prayer/";
    public static final String PRESET_PREFIX = "preset/";

    /**
     * For prayerId "smite" this yields resurgence-affinities:prayer/smite, and the listener strips
     * the prefix to get "smite" back.
     */
    public static class_2960 getPrayerSpellId(String prayerId) {
        return new class_2960("resurgence-affinities", PRAYER_PREFIX + prayerId);
    }

    public static class_2960 getPresetSpellId(int slot) {
        return new class_2960("resurgence-affinities", PRESET_PREFIX + slot);
    }

    public static void register() {
        CombatEvents.SPELL_CAST.register((args) -> {
            class_1657 caster = args.caster();
            // Only server players are handled; any other caster is ignored.
            if (!(caster instanceof class_3222 player)) return;

            class_2960 spellId = args.spell().id();
            String path = spellId.method_12832();

            // Only the path is checked, not the namespace; for example, path "preset/2" leaves
            // slotStr "2".
            if (path.startsWith(PRAYER_PREFIX)) {
                String prayerId = path.substring(PRAYER_PREFIX.length());
                handlePrayerCast(player, prayerId);
            } else if (path.startsWith(PRESET_PREFIX)) {
                String slotStr = path.substring(PRESET_PREFIX.length());
                handlePresetCast(player, slotStr);
            }
        });
    }

    private static void handlePrayerCast(class_3222 player, String prayerId) {
        Prayer prayer = PrayerRegistry.get(prayerId);
        if (prayer == null) return;

        // Toggle: casting the same prayer spell twice switches it on and then off again.
        if (PrayerManager.isPrayerActive(player, prayerId)) {
            PrayerManager.deactivatePrayer(player, prayerId);
        } else {
            PrayerManager.activatePrayer(player, prayerId);
        }
    }

    private static void handlePresetCast(class_3222 player, String slotStr) {
        int slot;
        try {
            slot = Integer.parseInt(slotStr);
        } catch (NumberFormatException e) {
            return;
        }

        PrayerPreset preset = PlayerPresetData.getPreset(player, slot);
        if (preset == null || preset.isEmpty()) {
            // The true flag sends the message to the action bar rather than to chat.
            player.method_7353(class_2561.method_43470("Preset " + slot + " is empty.").method_27692(class_124.field_1061), true);
            return;
        }

        // Deactivate all current prayers then activate preset prayers
        PrayerManager.deactivateAllPrayers(player);
        for (String prayerId : preset.getPrayerIds()) {
            PrayerManager.activatePrayer(player, prayerId);
        }
    }
}
