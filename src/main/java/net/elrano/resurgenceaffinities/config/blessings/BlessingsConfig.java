/*
 * Holds per-god blessing tier thresholds and effect timing, read through the SlimesConfig library
 * from blessings.json5 in a blessings folder. The constructor fills god_rules with one
 * GodBlessingRules entry for each God value, with values chosen by god id. Callers look entries up
 * by id through getRulesForGod. The stage-name accessors on GodBlessingRules map named blessing
 * stages onto the numbered thresholds, so code that asks for a stage follows whatever number the
 * config holds.
 */
package net.elrano.resurgenceaffinities.config.blessings;

import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgenceaffinities.config.ConfigLoader;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;

public class BlessingsConfig {

    /**
     * No code here assigns this shared instance, so a read before it is set sees null.
     */
    @SlimesConfig
    public static BlessingsConfig INSTANCE;
    public static String getFile() {return ConfigLoader.getNestedFile("blessings.json5", "blessings");}

    /**
     * Keyed by the god id string rather than the God value, so lookups must pass the same id text
     * that the switch below matches.
     */
    public Map<String, GodBlessingRules> god_rules = new HashMap<>();

    /**
     * A god whose id matches no case keeps the GodBlessingRules field defaults, because the switch
     * has no default branch. Every seeded set rises strictly from tier 1 to tier 7, but nothing
     * here checks that order.
     */
    public BlessingsConfig() {
        // Initialize default rules for each god
        for (God god : God.values()) {
            GodBlessingRules rules = new GodBlessingRules();

            // Set god-specific defaults
            switch (god.id()) {
                // These values equal the GodBlessingRules field defaults, so vaelmir's entry
                // behaves the same as the fallback that getRulesForGod returns for an unknown id.
                case "vaelmir" -> {
                    rules.tier1_threshold = 100;
                    rules.tier2_threshold = 500;
                    rules.tier3_threshold = 1200;
                    rules.tier4_threshold = 2500;
                    rules.tier5_threshold = 4000;
                    rules.tier6_threshold = 6000;
                    rules.tier7_threshold = 10000;
                    rules.passive_duration = 1200;
                    rules.blessing_power_multiplier = 1.0;
                    rules.effect_tick_interval = 20;
                }
                case "orveth" -> {
                    rules.tier1_threshold = 100;
                    rules.tier2_threshold = 400;
                    rules.tier3_threshold = 900;
                    rules.tier4_threshold = 1800;
                    rules.tier5_threshold = 3000;
                    rules.tier6_threshold = 5000;
                    rules.tier7_threshold = 8500;
                    rules.passive_duration = 1200;
                    rules.blessing_power_multiplier = 0.9;
                    rules.effect_tick_interval = 20;
                }
                case "aureon" -> {
                    rules.tier1_threshold = 100;
                    rules.tier2_threshold = 300;
                    rules.tier3_threshold = 800;
                    rules.tier4_threshold = 1500;
                    rules.tier5_threshold = 2500;
                    rules.tier6_threshold = 4500;
                    rules.tier7_threshold = 8000;
                    // Aureon has the shortest passive duration of the six gods, 1000 ticks, which
                    // is 50 seconds at 20 ticks per second, and the lowest multiplier, 0.8.
                    rules.passive_duration = 1000;
                    rules.blessing_power_multiplier = 0.8;
                    rules.effect_tick_interval = 20;
                }
                case "xalzyra" -> {
                    rules.tier1_threshold = 150;
                    rules.tier2_threshold = 600;
                    rules.tier3_threshold = 1500;
                    rules.tier4_threshold = 3000;
                    rules.tier5_threshold = 5000;
                    rules.tier6_threshold = 7500;
                    rules.tier7_threshold = 12000;
                    rules.passive_duration = 1400;
                    rules.blessing_power_multiplier = 1.2;
                    rules.effect_tick_interval = 20;
                }
                case "ithren" -> {
                    rules.tier1_threshold = 100;
                    rules.tier2_threshold = 500;
                    rules.tier3_threshold = 1200;
                    rules.tier4_threshold = 2200;
                    rules.tier5_threshold = 4000;
                    rules.tier6_threshold = 6500;
                    rules.tier7_threshold = 11000;
                    rules.passive_duration = 1200;
                    rules.blessing_power_multiplier = 1.0;
                    rules.effect_tick_interval = 20;
                }
                case "malzith" -> {
                    // Malzith has the steepest curve. Its tier 7 threshold of 15000 equals the
                    // default max_reputation in ReputationConfig.
                    rules.tier1_threshold = 200;
                    rules.tier2_threshold = 700;
                    rules.tier3_threshold = 1500;
                    rules.tier4_threshold = 3000;
                    rules.tier5_threshold = 5500;
                    rules.tier6_threshold = 8500;
                    rules.tier7_threshold = 15000;
                    rules.passive_duration = 1600;
                    rules.blessing_power_multiplier = 1.5;
                    rules.effect_tick_interval = 20;
                }
            }

            // HashMap.put replaces any earlier entry, so two God values sharing an id would leave
            // only the later one's rules.
            god_rules.put(god.id(), rules);
        }
    }

    /**
     * Holds one god's seven thresholds plus effect timing. Its field defaults also serve as the
     * fallback for ids with no entry.
     */
    public static class GodBlessingRules {
        @Comment("Tier 1: Initiate - Entry level benefits")
        public int tier1_threshold = 100;

        @Comment("Tier 2: Devoted - Basic passive effects (Divine Favor)")
        public int tier2_threshold = 500;

        @Comment("Tier 3: Faithful - Active abilities unlock (Blessed Touch)")
        public int tier3_threshold = 1200;

        @Comment("Tier 4: Exalted - Stronger effects (Anointed Boon)")
        public int tier4_threshold = 2500;

        @Comment("Tier 5: Champion - Summon abilities and environmental control")
        public int tier5_threshold = 4000;

        @Comment("Tier 6: Chosen - Powerful transformations")
        public int tier6_threshold = 6000;

        @Comment("Tier 7: Ascendant - Ultimate god powers")
        public int tier7_threshold = 10000;

        @Comment("Duration in ticks for passive effects")
        public int passive_duration = 1200;

        @Comment("Multiplier applied to blessing effects")
        public double blessing_power_multiplier = 1.0;

        @Comment("Number of ticks between effect updates (20 ticks = 1 second)")
        public int effect_tick_interval = 20;

        // Tier-name accessors for the blessing thresholds
        public int getDivineFavorThreshold() { return tier2_threshold; }
        /**
         * The named stages cover only tiers 2, 3, 4 and 7, so callers must read tiers 1, 5 and 6
         * from the raw fields.
         */
        public int getBlessedTouchThreshold() { return tier3_threshold; }
        public int getAnointedBoonThreshold() { return tier4_threshold; }
        public int getAscendantThreshold() { return tier7_threshold; }
    }

    /**
     * An unmapped id gets a new default object on each call, and that object is not stored in
     * god_rules, so edits to it are lost. HashMap accepts a null id and returns the default unless
     * a null key was stored.
     */
    public GodBlessingRules getRulesForGod(String godId) {
        return god_rules.getOrDefault(godId, new GodBlessingRules());
    }
}
