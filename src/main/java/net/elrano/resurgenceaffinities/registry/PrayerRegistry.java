/*
 * Builds and holds the fixed catalogue of prayers and curses. Each entry is a Prayer assembled
 * with Prayer.builder: display text, type, owning gods, conflict groups, drain rate, tier, an
 * optional edict combo, and a pair of activate/deactivate callbacks that call into PrayerEffects.
 * register() fills one static insertion-ordered map in four passes (standard gods, Vaelmir,
 * Xal'Zyra, Malzith), and add() rejects any repeated id, so register() has to run once and before
 * lookups return anything. get, getAll and getPrayersForGod only read that map; getPrayersForGod
 * also filters by god availability and, when a config instance exists, by the per-prayer enabled
 * flag in PrayerConfig.
 */
package net.elrano.resurgenceaffinities.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.elrano.resurgenceaffinities.config.prayer.PrayerConfig;
import net.elrano.resurgenceaffinities.effect.PrayerEffects;
import net.elrano.resurgenceaffinities.prayer.ConflictGroup;
import net.elrano.resurgenceaffinities.prayer.PrayerType;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.minecraft.class_1294;

/**
 * All prayer definitions for the Resurgence system.
 *
 * <p>Standard gods: Orveth, Aureon, Ithren.
 */
public final class PrayerRegistry {

    /**
     * Keyed by prayer id. LinkedHashMap keeps registration order, so getAll and getPrayersForGod
     * list prayers in the order the register methods add them: the standard set first, then
     * Vaelmir, Xal'Zyra and Malzith. Nothing in this class removes entries or clears the map.
     */
    private static final Map<String, Prayer> REGISTRY = new LinkedHashMap<>();

    /**
     * Passed to gods(...) by every prayer in registerStandardPrayers, so editing this list changes
     * the god set of all eighteen standard prayers at once.
     */
    private static final God[] STANDARD_GODS
            = new God[]{
                God.ORVETH,
                God.AUREON,
                God.ITHREN
            };

    /**
     * Private and empty because the class only carries static state and static methods.
     */
    private PrayerRegistry() {
    }

    // -------------------------------------------------------------------------
    // Init
    // -------------------------------------------------------------------------
    public static void register() {
        // Call order fixes the iteration order of REGISTRY and so the order of lookup results.
        // Because the map is never cleared, calling register() a second time throws
        // IllegalStateException on the first re-added id, clarity_of_thought.
        registerStandardPrayers();
        // Vaelmir ids must differ from every standard id; a clash makes add() throw here, leaving
        // the eighteen standard prayers already in the map.
        registerVaelmirPrayers();
        // Curses share the same id space and map as prayers; PrayerType.CURSE is only a field on
        // each entry.
        registerXalZyraCurses();
        // Last pass, so the seven Malzith curses end up at the tail of getAll() and of every god
        // list.
        registerMalzithCurses();
    }

    /**
     * Single entry point for writes to REGISTRY; every registration goes through this duplicate
     * check.
     */
    private static void add(Prayer prayer) {
        // Uniqueness is checked across all four groups, not per god, so a curse and a prayer
        // cannot reuse an id even when they belong to different gods.
        if (REGISTRY.containsKey(prayer.getId())) {
            // The exception propagates out of register(), aborting it partway; entries added
            // before the duplicate stay in the map.
            throw new IllegalStateException("Duplicate prayer id: " + prayer.getId());
        }
        // Stored under its own id, so get(id) later returns this same built Prayer object.
        REGISTRY.put(prayer.getId(), prayer);
    }

    // -------------------------------------------------------------------------
    // Lookup
    // -------------------------------------------------------------------------
    public static Prayer get(String id) {
        // Returns null for an unknown id or when register() has not run yet, because it is a plain
        // Map.get; callers must handle null.
        return REGISTRY.get(id);
    }

    public static Collection<Prayer> getAll() {
        // A read-only view over the live map values, not a snapshot: callers cannot add or remove
        // through it, but entries registered later would appear in it. Iteration follows
        // registration order.
        return Collections.unmodifiableCollection(REGISTRY.values());
    }

    /**
     * Returns all prayers available for the given god id. Excludes disabled
     * prayers via PrayerConfig.
     */
    public static List<Prayer> getPrayersForGod(String godId) {
        // A null or empty id short-circuits to an immutable empty list, while every other call
        // returns a fresh mutable ArrayList, so callers cannot count on being able to modify the
        // result.
        if (godId == null || godId.isEmpty()) {
            return List.of();
        }

        List<Prayer> result = new ArrayList<>();
        // Each call scans all 45 registered entries in registration order; no per-god index is
        // kept.
        for (Prayer p : REGISTRY.values()) {
            // The god test is delegated to Prayer.isAvailableFor. This method adds no tier, type
            // or edict-combo check, so the result can include prayers the player does not yet meet
            // the tier or edict combo for.
            if (!p.isAvailableFor(godId)) {
                continue;
            }
            // With PrayerConfig.INSTANCE null the config filter is skipped and every god-available
            // prayer is kept. Otherwise a prayer whose rules have enabled set to false is dropped.
            // The config is consulted on each call rather than at registration, so disabled
            // prayers still sit in REGISTRY and are still returned by get and getAll.
            if (PrayerConfig.INSTANCE != null && !PrayerConfig.INSTANCE.getRules(p.getId()).enabled) {
                continue;
            }
            result.add(p);
        }
        // The list keeps REGISTRY order, so results come out grouped as registered, low tiers
        // before high within each section.
        return result;
    }

    // =========================================================================
    // Standard prayers — Orveth / Aureon / Ithren
    // Conflict groups: ATTACK_BOOST, STRENGTH_BOOST, DEFENCE_BOOST, OVERHEAD
    // =========================================================================
    private static void registerStandardPrayers() {

        // ── Attack speed ─────────────────────────────────────────────────────
        add(Prayer.builder("clarity_of_thought")
                .displayName("Clarity of Thought")
                .description("Slightly increases your attack speed.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.ATTACK_BOOST)
                .drainRate(3).tierRequired(1)
                .onActivate(p -> PrayerEffects.applyAttackSpeedBoost(p, "clarity_of_thought", 0.05))
                .onDeactivate(p -> PrayerEffects.removeAttackSpeedBoost(p, "clarity_of_thought"))
                .build());

        // Middle rung of the attack-speed ladder. Across the three rungs the drain doubles (3, 6,
        // 12), the tier rises by one and the boost grows by 0.05 (0.05, 0.10, 0.15); all three
        // share ATTACK_BOOST.
        add(Prayer.builder("improved_reflexes")
                .displayName("Improved Reflexes")
                .description("Moderately increases your attack speed.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.ATTACK_BOOST)
                .drainRate(6).tierRequired(2)
                .onActivate(p -> PrayerEffects.applyAttackSpeedBoost(p, "improved_reflexes", 0.10))
                .onDeactivate(p -> PrayerEffects.removeAttackSpeedBoost(p, "improved_reflexes"))
                .build());

        // Top rung at tier 3: a drain of 12 is four times clarity_of_thought's 3 for three times
        // its boost, 0.15 against 0.05.
        add(Prayer.builder("incredible_reflexes")
                .displayName("Incredible Reflexes")
                .description("Greatly increases your attack speed.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.ATTACK_BOOST)
                .drainRate(12).tierRequired(3)
                .onActivate(p -> PrayerEffects.applyAttackSpeedBoost(p, "incredible_reflexes", 0.15))
                .onDeactivate(p -> PrayerEffects.removeAttackSpeedBoost(p, "incredible_reflexes"))
                .build());

        // ── Strength ─────────────────────────────────────────────────────────
        add(Prayer.builder("burst_of_strength")
                .displayName("Burst of Strength")
                .description("Slightly increases your melee damage.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.STRENGTH_BOOST)
                .drainRate(3).tierRequired(1)
                .onActivate(p -> PrayerEffects.applyStrengthBoost(p, "burst_of_strength", 0.05))
                .onDeactivate(p -> PrayerEffects.removeStrengthBoost(p, "burst_of_strength"))
                .build());

        // The strength ladder repeats the attack-speed numbers exactly (drain 3/6/12, tier 1/2/3,
        // boost 0.05/0.10/0.15) under STRENGTH_BOOST. As everywhere in this class, the prayer's
        // own id is both the registry key and the tag passed to apply and remove, which pairs the
        // two callbacks.
        add(Prayer.builder("superhuman_strength")
                .displayName("Superhuman Strength")
                .description("Moderately increases your melee damage.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.STRENGTH_BOOST)
                .drainRate(6).tierRequired(2)
                .onActivate(p -> PrayerEffects.applyStrengthBoost(p, "superhuman_strength", 0.10))
                .onDeactivate(p -> PrayerEffects.removeStrengthBoost(p, "superhuman_strength"))
                .build());

        // Same drain and tier as incredible_reflexes, but in STRENGTH_BOOST rather than
        // ATTACK_BOOST.
        add(Prayer.builder("ultimate_strength")
                .displayName("Ultimate Strength")
                .description("Greatly increases your melee damage.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.STRENGTH_BOOST)
                .drainRate(12).tierRequired(3)
                .onActivate(p -> PrayerEffects.applyStrengthBoost(p, "ultimate_strength", 0.15))
                .onDeactivate(p -> PrayerEffects.removeStrengthBoost(p, "ultimate_strength"))
                .build());

        // ── Defence ───────────────────────────────────────────────────────────
        add(Prayer.builder("thick_skin")
                .displayName("Thick Skin")
                .description("Slightly increases your armour.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.DEFENCE_BOOST)
                .drainRate(3).tierRequired(1)
                .onActivate(p -> PrayerEffects.applyDefenceBoost(p, "thick_skin", 2.0))
                .onDeactivate(p -> PrayerEffects.removeDefenceBoost(p, "thick_skin"))
                .build());

        // The defence ladder passes flat amounts instead of fractions: 2.0, 4.0 and 6.0 for tiers
        // 1 to 3, a step of 2.0 per tier, with the same 3/6/12 drains as the other ladders.
        add(Prayer.builder("rock_skin")
                .displayName("Rock Skin")
                .description("Moderately increases your armour.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.DEFENCE_BOOST)
                .drainRate(6).tierRequired(2)
                .onActivate(p -> PrayerEffects.applyDefenceBoost(p, "rock_skin", 4.0))
                .onDeactivate(p -> PrayerEffects.removeDefenceBoost(p, "rock_skin"))
                .build());

        // Its 6.0 is more than chivalry's 5.0 defence; chivalry makes up for it with its
        // attack-speed and strength boosts.
        add(Prayer.builder("steel_skin")
                .displayName("Steel Skin")
                .description("Greatly increases your armour.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.DEFENCE_BOOST)
                .drainRate(12).tierRequired(3)
                .onActivate(p -> PrayerEffects.applyDefenceBoost(p, "steel_skin", 6.0))
                .onDeactivate(p -> PrayerEffects.removeDefenceBoost(p, "steel_skin"))
                .build());

        // ── Regeneration ──────────────────────────────────────────────────────
        add(Prayer.builder("rapid_heal")
                .displayName("Rapid Heal")
                .description("Doubles your natural health regeneration rate.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .drainRate(6).tierRequired(2)
                .onActivate(p -> PrayerEffects.applyEffect(p, class_1294.field_5924, 0))
                .onDeactivate(p -> PrayerEffects.removeEffect(p, class_1294.field_5924))
                .build());

        // ── Overhead protection ───────────────────────────────────────────────
        add(Prayer.builder("protect_from_melee")
                .displayName("Protect from Melee")
                .description("Halves damage received from melee attacks.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.OVERHEAD)
                .drainRate(12).tierRequired(3)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // Like protect_from_melee, both callbacks are empty lambdas, so activating it changes
        // nothing through PrayerEffects. The three protect prayers differ here only in id and
        // text, and all three sit in OVERHEAD at drain 12, tier 3.
        add(Prayer.builder("protect_from_projectiles")
                .displayName("Protect from Projectiles")
                .description("Halves damage received from ranged attacks.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.OVERHEAD)
                .drainRate(12).tierRequired(3)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // Same drain, tier, group and no-op callbacks as the other two protect prayers.
        add(Prayer.builder("protect_from_magic")
                .displayName("Protect from Magic")
                .description("Halves damage received from magical attacks.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.OVERHEAD)
                .drainRate(12).tierRequired(3)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // ── Utility ───────────────────────────────────────────────────────────
        add(Prayer.builder("retribution")
                .displayName("Retribution")
                .description("When near death, unleashes a burst of holy energy damaging nearby enemies.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .drainRate(3).tierRequired(2)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // Like retribution, it has no conflict group and both callbacks do nothing here.
        // Retribution is tier 2 at drain 3; this one is tier 3 at drain 6.
        add(Prayer.builder("redemption")
                .displayName("Redemption")
                .description("When anima drops critically low, spends the remainder to heal you.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .drainRate(6).tierRequired(3)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // Shares OVERHEAD with the three protect prayers. At tier 4 and drain 18 it sits between
        // the single-stat ladders (up to tier 3) and chivalry (tier 5).
        add(Prayer.builder("smite")
                .displayName("Smite")
                .description("Each hit drains 4 anima from the struck player.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.OVERHEAD)
                .drainRate(18).tierRequired(4)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // ── Composite — high tier ─────────────────────────────────────────────
        add(Prayer.builder("chivalry")
                .displayName("Chivalry")
                .description("Increases attack speed by 15%, damage by 18%, and armour by 5.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.ATTACK_BOOST, ConflictGroup.STRENGTH_BOOST,
                        ConflictGroup.DEFENCE_BOOST)
                .drainRate(24).tierRequired(5)
                .onActivate(p -> {
                    // Three separate boosts all tagged "chivalry". The fractions 0.15 and 0.18
                    // match the 15% and 18% in the description, and 5.0 its armour figure. Its
                    // three conflict groups cover all three standard boost ladders.
                    PrayerEffects.applyAttackSpeedBoost(p, "chivalry", 0.15);
                    PrayerEffects.applyStrengthBoost(p, "chivalry", 0.18);
                    PrayerEffects.applyDefenceBoost(p, "chivalry", 5.0);
                })
                .onDeactivate(p -> {
                    // Removes exactly the three tags added on activation. Any apply call added
                    // above needs a matching remove here so the two lists stay in step.
                    PrayerEffects.removeAttackSpeedBoost(p, "chivalry");
                    PrayerEffects.removeStrengthBoost(p, "chivalry");
                    PrayerEffects.removeDefenceBoost(p, "chivalry");
                })
                .build());

        // The only standard prayer with an edict combo, given as three edict ids joined by '+'.
        // Tier 6, drain 30.
        add(Prayer.builder("piety")
                .displayName("Piety")
                .description("Increases attack speed by 20%, damage by 23%, and armour by 8.")
                .type(PrayerType.PRAYER)
                .gods(STANDARD_GODS)
                .conflictGroups(ConflictGroup.ATTACK_BOOST, ConflictGroup.STRENGTH_BOOST,
                        ConflictGroup.DEFENCE_BOOST)
                .drainRate(30).tierRequired(6)
                .requiredEdictCombo("edict_endure+edict_pietra+edict_vitalis")
                .onActivate(p -> {
                    // Against chivalry's 0.15, 0.18 and 5.0, piety adds +0.05, +0.05 and +3.0 for
                    // 6 more drain (30 against 24).
                    PrayerEffects.applyAttackSpeedBoost(p, "piety", 0.20);
                    PrayerEffects.applyStrengthBoost(p, "piety", 0.23);
                    PrayerEffects.applyDefenceBoost(p, "piety", 8.0);
                })
                .onDeactivate(p -> {
                    // Mirrors the three apply calls, one remove per tag.
                    PrayerEffects.removeAttackSpeedBoost(p, "piety");
                    PrayerEffects.removeStrengthBoost(p, "piety");
                    PrayerEffects.removeDefenceBoost(p, "piety");
                })
                .build());
    }

    // =========================================================================
    // Vaelmir prayers
    // =========================================================================
    private static void registerVaelmirPrayers() {

        // ── Defence / Regen ───────────────────────────────────────────────────
        add(Prayer.builder("natures_embrace")
                .displayName("Nature's Embrace")
                .description("Slowly restores your health over time.")
                .type(PrayerType.PRAYER)
                .gods(God.VAELMIR)
                .drainRate(6).tierRequired(1)
                .onActivate(p -> PrayerEffects.applyEffect(p, class_1294.field_5924, 0))
                .onDeactivate(p -> PrayerEffects.removeEffect(p, class_1294.field_5924))
                .build());

        // Pairs a flat 4.0 defence boost with the effect class_1294.field_5907, then removes both
        // on deactivation.
        add(Prayer.builder("blessed_body")
                .displayName("Blessed Body")
                .description("Vaelmir's light hardens your form, reducing damage taken.")
                .type(PrayerType.PRAYER)
                .gods(God.VAELMIR)
                .conflictGroups(ConflictGroup.DEFENCE_BOOST)
                .drainRate(8).tierRequired(2)
                .onActivate(p -> {
                    PrayerEffects.applyDefenceBoost(p, "blessed_body", 4.0);
                    // The third argument is 0 here; tranquility passes 1 for the same effect.
                    // removeEffect takes no such argument, so removal does not depend on it.
                    PrayerEffects.applyEffect(p, class_1294.field_5907, 0);
                })
                .onDeactivate(p -> {
                    PrayerEffects.removeDefenceBoost(p, "blessed_body");
                    PrayerEffects.removeEffect(p, class_1294.field_5907);
                })
                .build());

        // REGEN_BOOST is used only by Vaelmir prayers (this one, light_form and communion). Both
        // callbacks here are empty lambdas.
        add(Prayer.builder("song_of_restoration")
                .displayName("Song of Restoration")
                .description("Vaelmir's song doubles your anima regeneration rate.")
                .type(PrayerType.PRAYER)
                .gods(God.VAELMIR)
                .conflictGroups(ConflictGroup.REGEN_BOOST)
                .drainRate(10).tierRequired(3)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // Listed in both OVERHEAD and DEFENCE_BOOST, so it overlaps blessed_body on defence and
        // tranquility on both groups.
        add(Prayer.builder("crystal_ward")
                .displayName("Crystal Ward")
                .description("A crystalline barrier deflects attacks. Halves all incoming damage.")
                .type(PrayerType.PRAYER)
                .gods(God.VAELMIR)
                .conflictGroups(ConflictGroup.OVERHEAD, ConflictGroup.DEFENCE_BOOST)
                .drainRate(14).tierRequired(3)
                .onActivate(p -> {
                    // The same pair of calls as blessed_body, with 6.0 defence instead of 4.0, for
                    // a drain of 14 against 8.
                    PrayerEffects.applyDefenceBoost(p, "crystal_ward", 6.0);
                    PrayerEffects.applyEffect(p, class_1294.field_5907, 0);
                })
                .onDeactivate(p -> {
                    PrayerEffects.removeDefenceBoost(p, "crystal_ward");
                    PrayerEffects.removeEffect(p, class_1294.field_5907);
                })
                .build());

        // No conflict group, and both callbacks are empty lambdas.
        add(Prayer.builder("serens_blessing")
                .displayName("Seren's Blessing")
                .description("Each kill restores 2 hearts of health.")
                .type(PrayerType.PRAYER)
                .gods(God.VAELMIR)
                .drainRate(15).tierRequired(4)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // ── High tier ─────────────────────────────────────────────────────────
        add(Prayer.builder("light_form")
                .displayName("Light Form")
                .description("You radiate Vaelmir's light. Greatly increases health and anima regeneration.")
                .type(PrayerType.PRAYER)
                .gods(God.VAELMIR)
                .conflictGroups(ConflictGroup.REGEN_BOOST)
                .drainRate(18).tierRequired(5)
                .onActivate(p -> PrayerEffects.applyEffect(p, class_1294.field_5924, 1))
                .onDeactivate(p -> PrayerEffects.removeEffect(p, class_1294.field_5924))
                .build());

        // Shares OVERHEAD and DEFENCE_BOOST with crystal_ward; at tier 6 and drain 24 it is the
        // strongest of the three Vaelmir defence prayers.
        add(Prayer.builder("tranquility")
                .displayName("Tranquility")
                .description("An aura of profound calm. Significantly increases armour and grants strong damage resistance.")
                .type(PrayerType.PRAYER)
                .gods(God.VAELMIR)
                .conflictGroups(ConflictGroup.OVERHEAD, ConflictGroup.DEFENCE_BOOST)
                .drainRate(24).tierRequired(6)
                .onActivate(p -> {
                    // 8.0 defence against crystal_ward's 6.0, and the effect below takes argument
                    // 1 instead of 0.
                    PrayerEffects.applyDefenceBoost(p, "tranquility", 8.0);
                    PrayerEffects.applyEffect(p, class_1294.field_5907, 1);
                })
                .onDeactivate(p -> {
                    // Unlike the tagged boosts, the effect is removed only by its class_1294
                    // field, so nothing here ties the removal to this prayer.
                    PrayerEffects.removeDefenceBoost(p, "tranquility");
                    PrayerEffects.removeEffect(p, class_1294.field_5907);
                })
                .build());

        // The top Vaelmir tier (7), gated by a three-edict combo. It is in REGEN_BOOST with
        // song_of_restoration and light_form, and both its callbacks are empty lambdas.
        add(Prayer.builder("communion")
                .displayName("Communion")
                .description("A deep bond with Vaelmir. Quadruples your anima regeneration rate.")
                .type(PrayerType.PRAYER)
                .gods(God.VAELMIR)
                .conflictGroups(ConflictGroup.REGEN_BOOST)
                .drainRate(30).tierRequired(7)
                .requiredEdictCombo("edict_anima+edict_soul+edict_unify")
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());
    }

    // =========================================================================
    // Xal'Zyra curses
    // =========================================================================
    private static void registerXalZyraCurses() {

        // The Xal'Zyra deflect curses match the standard protect prayers on group (OVERHEAD) and
        // drain (12) but unlock a tier earlier, at 2.
        add(Prayer.builder("deflect_melee")
                .displayName("Deflect Melee")
                .description("Void energy deflects melee strikes. Halves damage from melee attacks.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .conflictGroups(ConflictGroup.OVERHEAD)
                .drainRate(12).tierRequired(2)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // Same numbers and empty callbacks as deflect_melee.
        add(Prayer.builder("deflect_missiles")
                .displayName("Deflect Missiles")
                .description("Void energy deflects projectiles. Halves damage from ranged attacks.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .conflictGroups(ConflictGroup.OVERHEAD)
                .drainRate(12).tierRequired(2)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // Third of the deflect set; identical to the other two apart from id and text.
        add(Prayer.builder("deflect_magic")
                .displayName("Deflect Magic")
                .description("Void energy deflects spells. Halves damage from magical attacks.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .conflictGroups(ConflictGroup.OVERHEAD)
                .drainRate(12).tierRequired(2)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // Gives the same 0.10 strength boost as superhuman_strength, but at drain 16 against 6 and
        // tier 3 against 2.
        add(Prayer.builder("sap_warrior")
                .displayName("Sap Warrior")
                .description("The void leeches strength from those who strike you in melee.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .conflictGroups(ConflictGroup.STRENGTH_BOOST)
                .drainRate(16).tierRequired(3)
                .onActivate(p -> PrayerEffects.applyStrengthBoost(p, "sap_warrior", 0.10))
                .onDeactivate(p -> PrayerEffects.removeStrengthBoost(p, "sap_warrior"))
                .build());

        // A flat 4.0 defence boost, the same amount as rock_skin, placed in DEFENCE_BOOST.
        add(Prayer.builder("sap_ranger")
                .displayName("Sap Ranger")
                .description("The void saps the precision of ranged attackers, bolstering your defence.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .conflictGroups(ConflictGroup.DEFENCE_BOOST)
                .drainRate(16).tierRequired(3)
                .onActivate(p -> PrayerEffects.applyDefenceBoost(p, "sap_ranger", 4.0))
                .onDeactivate(p -> PrayerEffects.removeDefenceBoost(p, "sap_ranger"))
                .build());

        // The only sap curse with no conflict group, and both its callbacks are empty lambdas.
        add(Prayer.builder("sap_mage")
                .displayName("Sap Mage")
                .description("The void disrupts spellcasters. Reduces magical damage taken.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .drainRate(16).tierRequired(3)
                .onActivate(p -> { })
                .onDeactivate(p -> { })
                .build());

        // The leech set sits at tier 4 and drain 20. This one gives 0.12 attack speed, between the
        // standard 0.10 and 0.15 rungs.
        add(Prayer.builder("leech_attack")
                .displayName("Leech Attack")
                .description("Each hit saps enemy fighting speed, granting it to you.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .conflictGroups(ConflictGroup.ATTACK_BOOST)
                .drainRate(20).tierRequired(4)
                .onActivate(p -> PrayerEffects.applyAttackSpeedBoost(p, "leech_attack", 0.12))
                .onDeactivate(p -> PrayerEffects.removeAttackSpeedBoost(p, "leech_attack"))
                .build());

        // 0.12 strength under STRENGTH_BOOST, mirroring leech_attack's numbers.
        add(Prayer.builder("leech_strength")
                .displayName("Leech Strength")
                .description("Each hit saps enemy strength, granting it to you.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .conflictGroups(ConflictGroup.STRENGTH_BOOST)
                .drainRate(20).tierRequired(4)
                .onActivate(p -> PrayerEffects.applyStrengthBoost(p, "leech_strength", 0.12))
                .onDeactivate(p -> PrayerEffects.removeStrengthBoost(p, "leech_strength"))
                .build());

        // 5.0 flat defence, the same amount chivalry grants.
        add(Prayer.builder("leech_defence")
                .displayName("Leech Defence")
                .description("Each hit saps enemy defences, bolstering your own armour.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .conflictGroups(ConflictGroup.DEFENCE_BOOST)
                .drainRate(20).tierRequired(4)
                .onActivate(p -> PrayerEffects.applyDefenceBoost(p, "leech_defence", 5.0))
                .onDeactivate(p -> PrayerEffects.removeDefenceBoost(p, "leech_defence"))
                .build());

        // Sits in two groups, ATTACK_BOOST and STRENGTH_BOOST, because it applies both boosts
        // below, 0.17 and 0.20, tagged "anguish".
        add(Prayer.builder("anguish")
                .displayName("Anguish")
                .description("Void anguish surges through your strikes. Greatly boosts attack speed and damage.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .conflictGroups(ConflictGroup.ATTACK_BOOST, ConflictGroup.STRENGTH_BOOST)
                .drainRate(35).tierRequired(5)
                .onActivate(p -> {
                    PrayerEffects.applyAttackSpeedBoost(p, "anguish", 0.17);
                    PrayerEffects.applyStrengthBoost(p, "anguish", 0.20);
                })
                .onDeactivate(p -> {
                    PrayerEffects.removeAttackSpeedBoost(p, "anguish");
                    PrayerEffects.removeStrengthBoost(p, "anguish");
                })
                .build());

        // STRENGTH_BOOST plus DEFENCE_BOOST at the same tier 5 and drain 35 as anguish.
        add(Prayer.builder("torment")
                .displayName("Torment")
                .description("Void torment unravels your foes' defences while hardening your own.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .conflictGroups(ConflictGroup.STRENGTH_BOOST, ConflictGroup.DEFENCE_BOOST)
                .drainRate(35).tierRequired(5)
                .onActivate(p -> {
                    // 0.17 strength, 7.0 defence, and the same class_1294.field_5907 effect that
                    // several Vaelmir and Malzith prayers apply.
                    PrayerEffects.applyStrengthBoost(p, "torment", 0.17);
                    PrayerEffects.applyDefenceBoost(p, "torment", 7.0);
                    PrayerEffects.applyEffect(p, class_1294.field_5907, 0);
                })
                .onDeactivate(p -> {
                    // Removes the two tagged boosts and the untagged effect applied on activation.
                    PrayerEffects.removeStrengthBoost(p, "torment");
                    PrayerEffects.removeDefenceBoost(p, "torment");
                    PrayerEffects.removeEffect(p, class_1294.field_5907);
                })
                .build());

        // The highest Xal'Zyra entry: tier 7, drain 50, all three boost groups, and a three-edict
        // combo.
        add(Prayer.builder("turmoil")
                .displayName("Turmoil")
                .description("The pinnacle of Xal'Zyra's power. Saps all enemy stats while massively boosting your own.")
                .type(PrayerType.CURSE)
                .gods(God.XALZYRA)
                .conflictGroups(ConflictGroup.ATTACK_BOOST, ConflictGroup.STRENGTH_BOOST,
                        ConflictGroup.DEFENCE_BOOST)
                .drainRate(50).tierRequired(7)
                .requiredEdictCombo("edict_consume+edict_soul+edict_umbra")
                .onActivate(p -> {
                    // 0.25, 0.25 and 10.0, plus class_1294.field_5910 with argument 1.
                    PrayerEffects.applyAttackSpeedBoost(p, "turmoil", 0.25);
                    PrayerEffects.applyStrengthBoost(p, "turmoil", 0.25);
                    PrayerEffects.applyDefenceBoost(p, "turmoil", 10.0);
                    PrayerEffects.applyEffect(p, class_1294.field_5910, 1);
                })
                .onDeactivate(p -> {
                    // One remove per apply above; the effect is cleared by field alone.
                    PrayerEffects.removeAttackSpeedBoost(p, "turmoil");
                    PrayerEffects.removeStrengthBoost(p, "turmoil");
                    PrayerEffects.removeDefenceBoost(p, "turmoil");
                    PrayerEffects.removeEffect(p, class_1294.field_5910);
                })
                .build());
    }

    // =========================================================================
    // Malzith curses
    // =========================================================================
    private static void registerMalzithCurses() {

        // Uses the two-argument applyEffect overload, with no level argument. Every Malzith curse
        // applies this same class_1294.field_5918 effect.
        add(Prayer.builder("ignis_brand")
                .displayName("Ignis Brand")
                .description("Your attacks are seared with Malzith's fire. Ignites enemies on hit. Grants fire resistance.")
                .type(PrayerType.CURSE)
                .gods(God.MALZITH)
                .drainRate(6).tierRequired(1)
                .onActivate(p -> PrayerEffects.applyEffect(p, class_1294.field_5918))
                .onDeactivate(p -> PrayerEffects.removeEffect(p, class_1294.field_5918))
                .build());

        // 5.0 flat defence plus the shared field_5918 effect; deactivation removes both.
        add(Prayer.builder("infernal_shield")
                .displayName("Infernal Shield")
                .description("Malzith's flames surround you as armour, reducing all incoming damage.")
                .type(PrayerType.CURSE)
                .gods(God.MALZITH)
                .conflictGroups(ConflictGroup.DEFENCE_BOOST)
                .drainRate(10).tierRequired(2)
                .onActivate(p -> {
                    PrayerEffects.applyDefenceBoost(p, "infernal_shield", 5.0);
                    PrayerEffects.applyEffect(p, class_1294.field_5918);
                })
                .onDeactivate(p -> {
                    PrayerEffects.removeDefenceBoost(p, "infernal_shield");
                    PrayerEffects.removeEffect(p, class_1294.field_5918);
                })
                .build());

        // Malzith's OVERHEAD entry: two effects, field_5918 and field_5907 at argument 0, and no
        // tagged boost.
        add(Prayer.builder("hells_deflect")
                .displayName("Hell's Deflect")
                .description("Infernal power turns your enemies' strikes into fuel. Reduces 30% of all damage.")
                .type(PrayerType.CURSE)
                .gods(God.MALZITH)
                .conflictGroups(ConflictGroup.OVERHEAD)
                .drainRate(14).tierRequired(3)
                .onActivate(p -> {
                    PrayerEffects.applyEffect(p, class_1294.field_5918);
                    PrayerEffects.applyEffect(p, class_1294.field_5907, 0);
                })
                .onDeactivate(p -> {
                    PrayerEffects.removeEffect(p, class_1294.field_5918);
                    PrayerEffects.removeEffect(p, class_1294.field_5907);
                })
                .build());

        // SPEED_BOOST first appears here. It is used only by the Malzith entries this one,
        // infernal_wrath and eternal_torment.
        add(Prayer.builder("smoldering_frenzy")
                .displayName("Smouldering Frenzy")
                .description("Blood runs hot. Increases damage by 15%, attack speed by 15%, and grants a speed boost.")
                .type(PrayerType.CURSE)
                .gods(God.MALZITH)
                .conflictGroups(ConflictGroup.STRENGTH_BOOST, ConflictGroup.ATTACK_BOOST,
                        ConflictGroup.SPEED_BOOST)
                .drainRate(20).tierRequired(4)
                .onActivate(p -> {
                    // Equal 0.15 strength and attack-speed boosts, the matching top-rung values of
                    // the standard ladders, plus two effects.
                    PrayerEffects.applyStrengthBoost(p, "smoldering_frenzy", 0.15);
                    PrayerEffects.applyAttackSpeedBoost(p, "smoldering_frenzy", 0.15);
                    PrayerEffects.applyEffect(p, class_1294.field_5904, 0);
                    PrayerEffects.applyEffect(p, class_1294.field_5918);
                })
                .onDeactivate(p -> {
                    // Deactivation removes the two tags and both effects applied above.
                    PrayerEffects.removeStrengthBoost(p, "smoldering_frenzy");
                    PrayerEffects.removeAttackSpeedBoost(p, "smoldering_frenzy");
                    PrayerEffects.removeEffect(p, class_1294.field_5904);
                    PrayerEffects.removeEffect(p, class_1294.field_5918);
                })
                .build());

        // ── High tier ─────────────────────────────────────────────────────────
        add(Prayer.builder("soul_burn")
                .displayName("Soul Burn")
                .description("Malzith channels infernal life-force through you. Restores 1.5 hearts on each kill.")
                .type(PrayerType.CURSE)
                .gods(God.MALZITH)
                .drainRate(28).tierRequired(5)
                .onActivate(p -> PrayerEffects.applyEffect(p, class_1294.field_5918))
                .onDeactivate(p -> PrayerEffects.removeEffect(p, class_1294.field_5918))
                .build());

        // All four boost groups, at tier 6 and drain 40.
        add(Prayer.builder("infernal_wrath")
                .displayName("Infernal Wrath")
                .description("The Nether's fury pours through you. Boosts all combat stats and ignites every target hit.")
                .type(PrayerType.CURSE)
                .gods(God.MALZITH)
                .conflictGroups(ConflictGroup.ATTACK_BOOST, ConflictGroup.STRENGTH_BOOST,
                        ConflictGroup.DEFENCE_BOOST, ConflictGroup.SPEED_BOOST)
                .drainRate(40).tierRequired(6)
                .onActivate(p -> {
                    // 0.20 attack speed, 0.25 strength and 8.0 defence, plus three effects;
                    // field_5910 and field_5904 both take argument 1.
                    PrayerEffects.applyAttackSpeedBoost(p, "infernal_wrath", 0.20);
                    PrayerEffects.applyStrengthBoost(p, "infernal_wrath", 0.25);
                    PrayerEffects.applyDefenceBoost(p, "infernal_wrath", 8.0);
                    PrayerEffects.applyEffect(p, class_1294.field_5910, 1);
                    PrayerEffects.applyEffect(p, class_1294.field_5904, 1);
                    PrayerEffects.applyEffect(p, class_1294.field_5918);
                })
                .onDeactivate(p -> {
                    // One remove per apply, in the same order as activation.
                    PrayerEffects.removeAttackSpeedBoost(p, "infernal_wrath");
                    PrayerEffects.removeStrengthBoost(p, "infernal_wrath");
                    PrayerEffects.removeDefenceBoost(p, "infernal_wrath");
                    PrayerEffects.removeEffect(p, class_1294.field_5910);
                    PrayerEffects.removeEffect(p, class_1294.field_5904);
                    PrayerEffects.removeEffect(p, class_1294.field_5918);
                })
                .build());

        // The apex Malzith curse: tier 7, drain 55 (the highest in the registry), all four groups,
        // and a three-edict combo.
        add(Prayer.builder("eternal_torment")
                .displayName("Eternal Torment")
                .description("The apex of Malzith's power. Your body becomes an infernal engine. Ignites all enemies struck.")
                .type(PrayerType.CURSE)
                .gods(God.MALZITH)
                .conflictGroups(ConflictGroup.ATTACK_BOOST, ConflictGroup.STRENGTH_BOOST,
                        ConflictGroup.DEFENCE_BOOST, ConflictGroup.SPEED_BOOST)
                .drainRate(55).tierRequired(7)
                .requiredEdictCombo("edict_consume+edict_ignis+edict_mortem")
                .onActivate(p -> {
                    // The largest boosts in the registry: 0.25, 0.30 and 12.0. field_5910 takes
                    // argument 2, the only use of 2 here, and the effect set adds the field_5924
                    // effect that rapid_heal and natures_embrace use.
                    PrayerEffects.applyAttackSpeedBoost(p, "eternal_torment", 0.25);
                    PrayerEffects.applyStrengthBoost(p, "eternal_torment", 0.30);
                    PrayerEffects.applyDefenceBoost(p, "eternal_torment", 12.0);
                    PrayerEffects.applyEffect(p, class_1294.field_5910, 2);
                    PrayerEffects.applyEffect(p, class_1294.field_5904, 1);
                    PrayerEffects.applyEffect(p, class_1294.field_5918);
                    PrayerEffects.applyEffect(p, class_1294.field_5924, 0);
                })
                .onDeactivate(p -> {
                    // Seven removes matching the seven apply calls. Because effects carry no
                    // prayer tag, each removeEffect names only the field.
                    PrayerEffects.removeAttackSpeedBoost(p, "eternal_torment");
                    PrayerEffects.removeStrengthBoost(p, "eternal_torment");
                    PrayerEffects.removeDefenceBoost(p, "eternal_torment");
                    PrayerEffects.removeEffect(p, class_1294.field_5910);
                    PrayerEffects.removeEffect(p, class_1294.field_5904);
                    PrayerEffects.removeEffect(p, class_1294.field_5918);
                    PrayerEffects.removeEffect(p, class_1294.field_5924);
                })
                .build());
    }
}
