/*
 * Declares every prayer spell as a constant, registering each under
 * resurgence-affinities:prayer_<id> and indexing it by its bare id while the class loads. Callers
 * look spells up one at a time with get() or take the full set with getAll(); register() has an
 * empty body and only forces the static initialization.
 */
package net.elrano.resurgenceaffinities.registry;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.elrano.resurgenceaffinities.spell.PrayerSpell;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class PrayerSpellRegistry {
    /**
     * Must stay above the spell constants: statics initialize top to bottom and reg() writes here.
     * Insertion order is kept, so getAll() yields 26 non-curse spells followed by 19 curses.
     */
    private static final Map<String, PrayerSpell> BY_ID = new LinkedHashMap<>();

    // ── ATTACK ──
    public static final PrayerSpell CLARITY_OF_THOUGHT = reg("clarity_of_thought", 0xFFD700, false);
    public static final PrayerSpell IMPROVED_REFLEXES = reg("improved_reflexes", 0xFFD700, false);
    public static final PrayerSpell INCREDIBLE_REFLEXES = reg("incredible_reflexes", 0xFFD700, false);

    // ── STRENGTH ──
    public static final PrayerSpell BURST_OF_STRENGTH = reg("burst_of_strength", 0xFFAA00, false);
    public static final PrayerSpell SUPERHUMAN_STRENGTH = reg("superhuman_strength", 0xFFAA00, false);
    public static final PrayerSpell ULTIMATE_STRENGTH = reg("ultimate_strength", 0xFFAA00, false);

    // ── DEFENCE ──
    public static final PrayerSpell THICK_SKIN = reg("thick_skin", 0xA0C8FF, false);
    public static final PrayerSpell ROCK_SKIN = reg("rock_skin", 0xA0C8FF, false);
    public static final PrayerSpell STEEL_SKIN = reg("steel_skin", 0xA0C8FF, false);

    // ── HEALING ──
    public static final PrayerSpell RAPID_HEAL = reg("rapid_heal", 0x00FF88, false);

    // ── COMBAT SPECIAL ──
    public static final PrayerSpell RETRIBUTION = reg("retribution", 0xFFFF00, false);
    public static final PrayerSpell REDEMPTION = reg("redemption", 0xFFFFFF, false);
    public static final PrayerSpell SMITE = reg("smite", 0xFFFFAA, false);
    public static final PrayerSpell CHIVALRY = reg("chivalry", 0x00BFFF, false);
    public static final PrayerSpell PIETY = reg("piety", 0xFFD700, false);

    // ── PROTECTION ──
    public static final PrayerSpell PROTECT_FROM_MELEE = reg("protect_from_melee", 0x88CCFF, false);
    public static final PrayerSpell PROTECT_FROM_PROJECTILES = reg("protect_from_projectiles", 0x88CCFF, false);
    public static final PrayerSpell PROTECT_FROM_MAGIC = reg("protect_from_magic", 0x88CCFF, false);

    // ── NATURE & DIVINE ──
    public static final PrayerSpell NATURES_EMBRACE = reg("natures_embrace", 0x00FF99, false);
    public static final PrayerSpell BLESSED_BODY = reg("blessed_body", 0x00CFFF, false);
    public static final PrayerSpell SONG_OF_RESTORATION = reg("song_of_restoration", 0x00CFFF, false);
    public static final PrayerSpell CRYSTAL_WARD = reg("crystal_ward", 0x88EEFF, false);
    public static final PrayerSpell SERENS_BLESSING = reg("serens_blessing", 0x00FFCC, false);
    public static final PrayerSpell LIGHT_FORM = reg("light_form", 0xFFFFCC, false);
    public static final PrayerSpell TRANQUILITY = reg("tranquility", 0x88DDFF, false);
    public static final PrayerSpell COMMUNION = reg("communion", 0x00CFFF, false);

    // ── CURSE: DEFLECTION ──
    public static final PrayerSpell DEFLECT_MELEE = reg("deflect_melee", 0x6A0DAD, true);
    /**
     * The curse groups from here down pass true for isCurse; every spell above passes false.
     */
    public static final PrayerSpell DEFLECT_MISSILES = reg("deflect_missiles", 0x6A0DAD, true);
    public static final PrayerSpell DEFLECT_MAGIC = reg("deflect_magic", 0x6A0DAD, true);

    // ── CURSE: SAPS ──
    public static final PrayerSpell SAP_WARRIOR = reg("sap_warrior", 0x9932CC, true);
    public static final PrayerSpell SAP_RANGER = reg("sap_ranger", 0x9932CC, true);
    public static final PrayerSpell SAP_MAGE = reg("sap_mage", 0x9932CC, true);

    // ── CURSE: LEECHES ──
    public static final PrayerSpell LEECH_ATTACK = reg("leech_attack", 0x800080, true);
    public static final PrayerSpell LEECH_STRENGTH = reg("leech_strength", 0x800080, true);
    public static final PrayerSpell LEECH_DEFENCE = reg("leech_defence", 0x800080, true);

    // ── CURSE: SPECIAL ──
    public static final PrayerSpell ANGUISH = reg("anguish", 0x4B0082, true);
    public static final PrayerSpell TORMENT = reg("torment", 0x4B0082, true);
    public static final PrayerSpell TURMOIL = reg("turmoil", 0x2E0854, true);

    // ── CURSE: INFERNAL ──
    public static final PrayerSpell IGNIS_BRAND = reg("ignis_brand", 0xFF4500, true);
    public static final PrayerSpell INFERNAL_SHIELD = reg("infernal_shield", 0xFF6600, true);
    public static final PrayerSpell HELLS_DEFLECT = reg("hells_deflect", 0xFF3300, true);
    public static final PrayerSpell SMOLDERING_FRENZY = reg("smoldering_frenzy", 0xFF2200, true);
    public static final PrayerSpell SOUL_BURN = reg("soul_burn", 0xFF0000, true);
    public static final PrayerSpell INFERNAL_WRATH = reg("infernal_wrath", 0xCC0000, true);
    /**
     * Last constant initialized, so the map holds all 45 spells once the class has loaded.
     */
    public static final PrayerSpell ETERNAL_TORMENT = reg("eternal_torment", 0x8B0000, true);

    /**
     * Registers and indexes in one step: "smite" goes into the registry as
     * resurgence-affinities:prayer_smite and into the map under "smite".
     */
    private static PrayerSpell reg(String prayerId, int color, boolean isCurse) {
        PrayerSpell spell = new PrayerSpell(prayerId, color, isCurse);
        // Shares this registry with PrayerPowerEffects; none of the 45 prefixed ids here equals
        // one of its four ids, such as prayer_power.
        class_2378.method_10230(class_7923.field_41174, new class_2960("resurgence-affinities", "prayer_" + prayerId), spell);
        // Runs after the registry call, so a spell enters the map only once that call has
        // returned.
        BY_ID.put(prayerId, spell);
        return spell;
    }

    public static void register() {
        // Calling this loads the class, which registers the fields above.
    }

    /**
     * Takes the bare id without the prayer_ prefix and returns null when no spell has that id.
     */
    public static PrayerSpell get(String prayerId) {
        return BY_ID.get(prayerId);
    }

    /**
     * Read-only view over the map's values: callers cannot add or remove through it, and iteration
     * follows declaration order.
     */
    public static Collection<PrayerSpell> getAll() {
        return Collections.unmodifiableCollection(BY_ID.values());
    }
}
