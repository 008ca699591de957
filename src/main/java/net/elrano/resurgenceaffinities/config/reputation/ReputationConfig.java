/*
 * Defines reputation tuning: global caps and decay, rules for relationships between gods, and
 * per-god gain rates, read through SlimesConfig from reputation.json5 in a reputation folder. The
 * constructor seeds god_rules with one GodRepRules per God value. getRules reads those entries by
 * id and returns a fresh default for an id with no entry. OpposingPair and Alliance carry their
 * own lookup helpers, so callers can find which other gods a gain on one god should affect and by
 * what ratio.
 */
package net.elrano.resurgenceaffinities.config.reputation;

import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgenceaffinities.config.ConfigLoader;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;

public class ReputationConfig {

    @SlimesConfig
    public static ReputationConfig INSTANCE;
    public static String getFile() {return ConfigLoader.getNestedFile("reputation.json5", "reputation");}

    @Comment("Global reputation settings")
    public GlobalSettings global = new GlobalSettings();

    @Comment("Relationship mechanics between gods")
    public RelationshipSettings relationships = new RelationshipSettings();

    @Comment("Per-god specific reputation rules, each entry overrides god rules.")
    public Map<String, GodRepRules> god_rules = new HashMap<>();

    /**
     * No case sets switch_penalty, so every seeded god keeps 0.5. An id with no matching case
     * keeps every GodRepRules default.
     */
    public ReputationConfig() {
        // Initialize default rules for each god
        for (God god : God.values()) {
            GodRepRules r = new GodRepRules();

            switch (god.id()) {
                // Vaelmir differs from the class defaults only in dimensionTickRep 2 and
                // mobKillRep 7. At 6000 ticks, or 300 seconds at 20 ticks per second, that is 2
                // rep every 5 minutes in the favored dimension.
                case "vaelmir" -> {
                    r.dimensionTickRep = 2;
                    r.dimensionTickInterval = 6000;
                    r.mobKillRep = 7;
                    r.otherKillRep = 1;
                    r.pledgeBoost = 50;
                    r.bossKillMultiplier = 10.0;
                }
                case "orveth" -> {
                    r.dimensionTickRep = 1;
                    r.dimensionTickInterval = 4800;
                    r.mobKillRep = 5;
                    r.otherKillRep = 1;
                    r.pledgeBoost = 75;
                    r.bossKillMultiplier = 12.0;
                }
                case "aureon" -> {
                    r.dimensionTickRep = 1;
                    r.dimensionTickInterval = 4000;
                    r.mobKillRep = 4;
                    r.otherKillRep = 2;
                    r.pledgeBoost = 100;
                    r.bossKillMultiplier = 8.0;
                }
                case "xalzyra" -> {
                    r.dimensionTickRep = 3;
                    r.dimensionTickInterval = 7200;
                    r.mobKillRep = 6;
                    // An otherKillRep of 0 means non-hostile kills earn Xal'Zyra nothing.
                    r.otherKillRep = 0;
                    r.pledgeBoost = 25;
                    r.bossKillMultiplier = 15.0;
                }
                case "ithren" -> {
                    r.dimensionTickRep = 3;
                    r.dimensionTickInterval = 5000;
                    // Both kill values and the boss multiplier are 0, so Ithren gains only from
                    // dimension ticks and its pledge boost.
                    r.mobKillRep = 0;
                    r.otherKillRep = 0;
                    r.pledgeBoost = 50;
                    r.bossKillMultiplier = 0.0; // No reputation from boss kills
                }
                case "malzith" -> {
                    r.dimensionTickRep = 2;
                    r.dimensionTickInterval = 8000;
                    r.mobKillRep = 8;
                    r.otherKillRep = 3;
                    // Malzith gives no pledge boost but pays the most per kill. Under the
                    // annotation's boss_base_rep * multiplier rule, a base of 50 would give 50 *
                    // 20 = 1000.
                    r.pledgeBoost = 0;
                    r.bossKillMultiplier = 20.0;
                }
            }

            god_rules.put(god.id(), r);
        }
    }

    /**
     * An unmapped id gets a new default object on each call, and that object is not stored in
     * god_rules, so edits to it are lost.
     */
    public GodRepRules getRules(String godId) {
        return god_rules.getOrDefault(godId, new GodRepRules());
    }

    /**
     * Global reputation settings
     */
    public static class GlobalSettings {
        @Comment("Maximum reputation cap across all gods")
        public int max_reputation = 15000;

        @Comment("Minimum reputation floor")
        public int min_reputation = 0;

        @Comment("Enable reputation decay for inactive players")
        public boolean enable_decay = false;

        @Comment("Days of inactivity before decay starts")
        public int decay_start_days = 7;

        @Comment("Percentage of rep lost per day after decay starts (only above 3000 rep)")
        public double decay_rate_per_day = 0.01;

        @Comment("Enable relationship multipliers (opposing/allied gods)")
        public boolean enable_relationships = true;

        @Comment("Show reputation changes in chat")
        public boolean show_rep_changes = true;

        @Comment("Multiplier for reputation gains based on current tier (5% per tier)")
        public double tier_bonus_multiplier = 0.05;
    }

    /**
     * Relationship mechanics between gods
     */
    public static class RelationshipSettings {
        @Comment("Enable opposing god reputation loss")
        public boolean enable_opposing_loss = true;

        @Comment("Enable allied god reputation gain")
        public boolean enable_allied_gain = true;

        /**
         * Read with the annotation's ratio, a 100 rep gain with Aureon would take 40 from Malzith.
         * One pair covers both directions, because getOpposite resolves either name.
         */
        @Comment("Aureon vs Malzith - Order vs Chaos opposition")
        public OpposingPair aureon_malzith = new OpposingPair("aureon", "malzith", 0.4);

        @Comment("Vaelmir vs Xal'Zyra - Light vs Darkness opposition")
        public OpposingPair vaelmir_xalzyra = new OpposingPair("vaelmir", "xalzyra", 0.3);

        /**
         * gain_ratios lines up with members by index: aureon 0.15, orveth 0.15, vaelmir 0.10.
         */
        @Comment("Order Alliance - Aureon, Orveth, Vaelmir")
        public Alliance order_alliance = new Alliance(
            new String[]{"aureon", "orveth", "vaelmir"},
            new double[]{0.15, 0.15, 0.10}
        );

        @Comment("Chaos Alliance - Malzith, Xal'Zyra")
        public Alliance chaos_alliance = new Alliance(
            new String[]{"malzith", "xalzyra"},
            new double[]{0.20, 0.20}
        );

        /**
         * Ithren appears in neither pair nor either alliance, so the relationship helpers never
         * return it for the seeded data.
         */
        @Comment("Ithren is neutral - no relationships affect it")
        public boolean ithren_is_neutral = true;
    }

    /**
     * Represents an opposing pair of gods with loss ratio
     */
    public static class OpposingPair {
        @Comment("First god in the opposing pair")
        public String god1 = "";

        @Comment("Second god in the opposing pair")
        public String god2 = "";

        @Comment("Percentage of gained rep that is lost from the opposing god (0.4 = 40%)")
        public double loss_ratio = 0.4;

        public OpposingPair() {}

        public OpposingPair(String god1, String god2, double lossRatio) {
            this.god1 = god1;
            this.god2 = god2;
            this.loss_ratio = lossRatio;
        }

        /**
         * Matches by exact, case-sensitive string equality against either slot of the pair.
         */
        public boolean involves(String godId) {
            return god1.equals(godId) || god2.equals(godId);
        }

        /**
         * Returns the partner, or null when godId is in neither slot. For example,
         * getOpposite("malzith") on aureon_malzith gives "aureon".
         */
        public String getOpposite(String godId) {
            if (god1.equals(godId)) return god2;
            if (god2.equals(godId)) return god1;
            return null;
        }
    }

    /**
     * Represents an alliance between gods with gain ratios
     */
    public static class Alliance {
        @Comment("Gods in this alliance")
        public String[] members = new String[0];

        @Comment("Percentage of rep gained for each member when another gains (indexed matching members)")
        public double[] gain_ratios = new double[0];

        public Alliance() {}

        public Alliance(String[] members, double[] gainRatios) {
            this.members = members;
            this.gain_ratios = gainRatios;
        }

        public boolean contains(String godId) {
            for (String member : members) {
                if (member.equals(godId)) return true;
            }
            return false;
        }

        /**
         * Each member except the source maps to the ratio at its index, so
         * order_alliance.getAlliedGains("aureon") gives orveth 0.15 and vaelmir 0.10. A source
         * outside the alliance yields every member. gain_ratios must be at least as long as
         * members, or the loop throws ArrayIndexOutOfBoundsException. When a member is listed
         * twice, the later ratio is kept.
         */
        public Map<String, Double> getAlliedGains(String sourceGodId) {
            Map<String, Double> gains = new HashMap<>();
            for (int i = 0; i < members.length; i++) {
                if (!members[i].equals(sourceGodId)) {
                    gains.put(members[i], gain_ratios[i]);
                }
            }
            return gains;
        }
    }

    /**
     * Holds one god's gain rates. Its field defaults also serve as the fallback that getRules
     * returns for an unknown id.
     */
    public static class GodRepRules {
        @Comment("Reputation gained every tick interval while in the god's favored dimension.")
        public int dimensionTickRep = 1;

        @Comment("Interval in ticks for reputation gain (20 ticks = 1 second).")
        public int dimensionTickInterval = 6000;

        @Comment("Reputation gained per hostile mob kill.")
        public int mobKillRep = 5;

        @Comment("Reputation gained per non-hostile mob kill.")
        public int otherKillRep = 1;

        @Comment("One-time reputation boost when pledging to this god.")
        public int pledgeBoost = 50;

        @Comment("Multiplier for boss kill reputation (boss_base_rep * multiplier)")
        public double bossKillMultiplier = 10.0;

        @Comment("Reputation penalty for switching away from this god")
        public double switch_penalty = 0.5;
    }
}
