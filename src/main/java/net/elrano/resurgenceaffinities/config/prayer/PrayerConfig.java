/*
 * Holds each prayer's drain rate, reputation tier requirement and on/off switch, plus global
 * prayer settings, read through SlimesConfig from prayers.json5 in the addons folder. The
 * constructor seeds prayer_rules through the private put helper. getRules returns either the
 * stored entry or a fresh default. GlobalPrayerSettings holds values meant to scale or gate every
 * prayer at once; this class only stores them and applies none of them.
 */
package net.elrano.resurgenceaffinities.config.prayer;

import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgenceaffinities.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.Comments;
import net.elrano.slimesapi.config.SlimesConfig;

public class PrayerConfig {

    /**
     * No code here assigns this shared instance, so a read before it is set sees null.
     */
    @SlimesConfig
    public static PrayerConfig INSTANCE;
    public static String getFile() { return ConfigLoader.getNestedFile("prayers.json5", "addons"); }

    @Comment("Global prayer system settings")
    public GlobalPrayerSettings global = new GlobalPrayerSettings();

    /**
     * The constructor seeds 45 entries in four groups. All are enabled, with tier requirements
     * between 1 and 7 and drain rates from 15 to 275.
     */
    @Comments({
        @Comment("Per-prayer overrides. Key = prayer id (e.g. piety, turmoil etc.)"),
        @Comment("Any prayer not listed here uses its default hard-coded values."),
        @Comment("Set enabled = false to completely disable a prayer server-side.")
    })
    public Map<String, PrayerRules> prayer_rules  = new HashMap<>();

    /**
     * Each call passes the prayer id, the drain per minute, the tier required and the enabled
     * flag, in that order. The column layout keeps the arguments aligned for editing.
     */
    public PrayerConfig() {
        put("clarity_of_thought",      15,  1, true);
        put("improved_reflexes",       30,  2, true);
        put("incredible_reflexes",     60,  3, true);
        put("burst_of_strength",       15,  1, true);
        put("superhuman_strength",     30,  2, true);
        put("ultimate_strength",       60,  3, true);
        put("thick_skin",              15,  1, true);
        put("rock_skin",               30,  2, true);
        put("steel_skin",              60,  3, true);
        put("rapid_heal",              30,  2, true);
        put("protect_from_melee",      60,  3, true);
        put("protect_from_projectiles",60,  3, true);
        put("protect_from_magic",      60,  3, true);
        put("retribution",             15,  2, true);
        put("redemption",              30,  3, true);
        put("smite",                   90,  4, true);
        put("chivalry",               120,  5, true);
        put("piety",                  150,  6, true);

        put("natures_embrace",          30,  1, true);
        put("blessed_body",             40,  2, true);
        put("song_of_restoration",      50,  3, true);
        put("crystal_ward",             70,  3, true);
        put("serens_blessing",          75,  4, true);
        put("light_form",               90,  5, true);
        put("tranquility",             120,  6, true);
        put("communion",               150,  7, true);

        put("deflect_melee",            60,  2, true);
        put("deflect_missiles",         60,  2, true);
        put("deflect_magic",            60,  2, true);
        put("sap_warrior",              80,  3, true);
        put("sap_ranger",               80,  3, true);
        put("sap_mage",                 80,  3, true);
        put("leech_attack",            100,  4, true);
        put("leech_strength",          100,  4, true);
        put("leech_defence",           100,  4, true);
        put("anguish",                 175,  5, true);
        put("torment",                 175,  5, true);
        put("turmoil",                 250,  7, true);

        put("ignis_brand",              30,  1, true);
        put("infernal_shield",          50,  2, true);
        put("hells_deflect",            70,  3, true);
        put("smoldering_frenzy",       100,  4, true);
        put("soul_burn",               140,  5, true);
        put("infernal_wrath",          200,  6, true);
        put("eternal_torment",         275,  7, true);
    }

    /**
     * Builds a PrayerRules from the three values and stores it under id, replacing any entry that
     * has the same id.
     */
    private void put(String id, int drain, int tier, boolean enabled) {
        PrayerRules r       = new PrayerRules();
        r.drain_rate        = drain;
        r.tier_required     = tier;
        r.enabled           = enabled;
        prayer_rules.put(id, r);
    }

    /**
     * An id that is not in the map gets a new PrayerRules with drain 6, tier 0 and enabled true,
     * so an unknown prayer counts as enabled with no tier gate. The returned object is not stored.
     */
    public PrayerRules getRules(String prayerId) {
        return prayer_rules.getOrDefault(prayerId, new PrayerRules());
    }

    // ── Sub-classes ───────────────────────────────────────────────────────────

    public static class GlobalPrayerSettings {

        @Comment("Master switch - set false to disable the entire prayer system.")
        public boolean prayers_enabled = true;

        @Comments({
            @Comment("Global drain rate multiplier applied on top of all individual drain rates."),
            @Comment("1.0 = default, 0.5 = half drain, 2.0 = double drain.")
        })
        public double drain_rate_multiplier = 1.0;

        /**
         * Worked from the annotation: piety's tier_required of 6 with a modifier of -1 would
         * require tier 5. Nothing in this class applies the modifier.
         */
        @Comments({
            @Comment("Global tier requirement modifier."),
            @Comment("0 = use each prayer's configured tier_required."),
            @Comment("Positive values increase all tier requirements, negative values lower them."),
            @Comment("Example: -1 makes every prayer available one tier earlier.")
        })
        public int tier_requirement_modifier = 0;

        @Comment("Allow prayers and curses to coexist. False = mutually exclusive.")
        public boolean allow_mixed_types = false;

        @Comment("Minimum anima required to activate any prayer (does not affect sustaining).")
        public int min_anima_to_activate = 1;

        @Comments({
            @Comment("Prayers deactivate when the player logs out. Must be manually re-enabled on login."),
            @Comment("If false, they persist across sessions.")
        })
        public boolean deactivate_on_logout = false;
    }

    public static class PrayerRules {

        /**
         * Worked with the formula in the annotation: piety's 150 at a prayer bonus of 30 gives 150
         * / 1200 / 2 = 0.0625 anima per tick. That is 75 per minute instead of 150.
         */
        @Comments({
            @Comment("Anima drained per minute at zero prayer bonus."),
            @Comment("Effective rate = drain_rate / 1200 / (1 + prayerBonus / 30) per tick.")
        })
        public int drain_rate = 6;

        /**
         * The seeded entries all use tiers 1 to 7. Only the fallback for unlisted ids has 0.
         */
        @Comment("Minimum reputation tier (1–7) required to activate this prayer. 0 = no requirement.")
        public int tier_required = 0;

        @Comment("Set false to completely disable this prayer — it will not appear in /prayers list.")
        public boolean enabled = true;
    }
}
