/*
 * Eight ordered reputation tiers, from NONE at level 0 to ASCENDANT at level 7, each with an id,
 * display name, color and chat formatting. The static helpers read a player's reputation from
 * ReputationManager and compare it with the seven per-god thresholds from BlessingsConfig. From
 * these they find the current tier, the next threshold and its name, and the percent progress
 * between the two. getReputationDisplay and getProgressBar build colored chat text from those
 * results, and every helper reads the reputation and rules again on each call.
 */
package net.elrano.resurgenceaffinities.system;

import net.elrano.resurgenceaffinities.config.blessings.BlessingsConfig;
import net.elrano.resurgenceaffinities.manager.ReputationManager;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public enum ReputationTier {
    NONE(0, "none", "Stranger", 0x808080, class_124.field_1080),
    INITIATE(1, "initiate", "Initiate", 0xC0C0C0, class_124.field_1077),
    DEVOTED(2, "devoted", "Devoted", 0xFFD700, class_124.field_1078),
    FAITHFUL(3, "faithful", "Faithful", 0x00FF00, class_124.field_1076),
    EXALTED(4, "exalted", "Exalted", 0x00BFFF, class_124.field_1064),
    CHAMPION(5, "champion", "Champion", 0x9370DB, class_124.field_1065),
    CHOSEN(6, "chosen", "Chosen", 0xFF1493, class_124.field_1061),
    ASCENDANT(7, "ascendant", "Ascendant", 0xFF00FF, class_124.field_1079);

    private final int level;
    private final String id;
    private final String displayName;
    private final int color;
    private final class_124 formatting;

    ReputationTier(int level, String id, String displayName, int color, class_124 formatting) {
        this.level = level;
        this.id = id;
        this.displayName = displayName;
        this.color = color;
        this.formatting = formatting;
    }

    public int getLevel() { return level; }
    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public int getColor() { return color; }
    public class_124 getFormatting() { return formatting; }

    /**
     * Checks from the highest threshold down, so the highest tier whose threshold is reached wins.
     * For example, with thresholds 10, 50, 100, 200 and above, a reputation of 60 fails tiers 7 to
     * 3 and returns DEVOTED, and anything under 10 returns NONE.
     */
    public static ReputationTier getTier(class_3222 player, String godId) {
        int rep = ReputationManager.getReputation(player, godId);
        BlessingsConfig.GodBlessingRules rules = BlessingsConfig.INSTANCE.getRulesForGod(godId);

        if (rep >= rules.tier7_threshold) return ASCENDANT;
        if (rep >= rules.tier6_threshold) return CHOSEN;
        if (rep >= rules.tier5_threshold) return CHAMPION;
        if (rep >= rules.tier4_threshold) return EXALTED;
        if (rep >= rules.tier3_threshold) return FAITHFUL;
        if (rep >= rules.tier2_threshold) return DEVOTED;
        if (rep >= rules.tier1_threshold) return INITIATE;

        return NONE;
    }

    /**
     * Scans from the bottom and returns the first threshold still above the reputation, such as
     * 100 for a reputation of 60 with the thresholds above; -1 means tier 7 is reached.
     */
    public static int getNextThreshold(class_3222 player, String godId) {
        int rep = ReputationManager.getReputation(player, godId);
        BlessingsConfig.GodBlessingRules rules = BlessingsConfig.INSTANCE.getRulesForGod(godId);

        if (rep < rules.tier1_threshold) return rules.tier1_threshold;
        if (rep < rules.tier2_threshold) return rules.tier2_threshold;
        if (rep < rules.tier3_threshold) return rules.tier3_threshold;
        if (rep < rules.tier4_threshold) return rules.tier4_threshold;
        if (rep < rules.tier5_threshold) return rules.tier5_threshold;
        if (rep < rules.tier6_threshold) return rules.tier6_threshold;
        if (rep < rules.tier7_threshold) return rules.tier7_threshold;

        return -1;
    }

    /**
     * Same scan as getNextThreshold, but it returns the display name of the tier that threshold
     * unlocks, or "MAX" once tier 7 is reached.
     */
    public static String getNextTierName(class_3222 player, String godId) {
        int rep = ReputationManager.getReputation(player, godId);
        BlessingsConfig.GodBlessingRules rules = BlessingsConfig.INSTANCE.getRulesForGod(godId);

        if (rep < rules.tier1_threshold) return INITIATE.displayName;
        if (rep < rules.tier2_threshold) return DEVOTED.displayName;
        if (rep < rules.tier3_threshold) return FAITHFUL.displayName;
        if (rep < rules.tier4_threshold) return EXALTED.displayName;
        if (rep < rules.tier5_threshold) return CHAMPION.displayName;
        if (rep < rules.tier6_threshold) return CHOSEN.displayName;
        if (rep < rules.tier7_threshold) return ASCENDANT.displayName;

        return "MAX";
    }

    public static double getProgressToNextTier(class_3222 player, String godId) {
        int rep = ReputationManager.getReputation(player, godId);
        BlessingsConfig.GodBlessingRules rules = BlessingsConfig.INSTANCE.getRulesForGod(godId);

        // Below tier 1 the lower bound stays 0, so progress is measured from zero reputation.
        int currentThreshold = 0;
        int nextThreshold;

        if (rep < rules.tier1_threshold) {
            nextThreshold = rules.tier1_threshold;
        } else if (rep < rules.tier2_threshold) {
            currentThreshold = rules.tier1_threshold;
            nextThreshold = rules.tier2_threshold;
        } else if (rep < rules.tier3_threshold) {
            currentThreshold = rules.tier2_threshold;
            nextThreshold = rules.tier3_threshold;
        } else if (rep < rules.tier4_threshold) {
            currentThreshold = rules.tier3_threshold;
            nextThreshold = rules.tier4_threshold;
        } else if (rep < rules.tier5_threshold) {
            currentThreshold = rules.tier4_threshold;
            nextThreshold = rules.tier5_threshold;
        } else if (rep < rules.tier6_threshold) {
            currentThreshold = rules.tier5_threshold;
            nextThreshold = rules.tier6_threshold;
        } else if (rep < rules.tier7_threshold) {
            currentThreshold = rules.tier6_threshold;
            nextThreshold = rules.tier7_threshold;
        } else {
            // At or past tier 7 progress is reported as full.
            return 100.0;
        }

        int range = nextThreshold - currentThreshold;
        int progress = rep - currentThreshold;
        // Percent of the way across the current band. Thresholds 10 and 50 with a reputation of 30
        // give a range of 40 and a progress of 20, so the result is 50.0; it is capped at 100.
        return Math.min(100.0, (progress * 100.0 / range));
    }

    /**
     * Produces text such as "Vaelmir: 60 [Devoted]"; for an unknown god id the raw id is shown
     * instead of a display name.
     */
    public static class_2561 getReputationDisplay(class_3222 player, String godId) {
        int rep = ReputationManager.getReputation(player, godId);
        ReputationTier tier = getTier(player, godId);
        God god = God.fromId(godId);
        String displayName = god != null ? god.displayName() : godId;

        return class_2561.method_43470(displayName + ": ")
                .method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(String.valueOf(rep))
                        .method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" [")
                        .method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(tier.displayName)
                        .method_27692(tier.formatting))
                .method_10852(class_2561.method_43470("]")
                        .method_27692(class_124.field_1080));
    }

    public static class_2561 getProgressBar(class_3222 player, String godId, int barLength) {
        double progress = getProgressToNextTier(player, godId);
        // The cast truncates toward zero; for example, barLength 10 and progress 45.0 give 4
        // filled and 6 empty cells.
        int filled = (int) ((progress / 100.0) * barLength);
        int empty = barLength - filled;

        StringBuilder bar = new StringBuilder();
        bar.append("[");

        for (int i = 0; i < filled; i++) {
            bar.append("=");
        }
        // The ">" takes one of the empty cells, which is why the space loop runs empty - 1 times,
        // so the 45% case renders "[====>     ]" with ten cells inside. At 100% there is no ">",
        // and with empty at 0 the loop runs zero times.
        if (filled < barLength) {
            bar.append(">");
        }
        for (int i = 0; i < empty - 1; i++) {
            bar.append(" ");
        }
        bar.append("]");

        ReputationTier tier = getTier(player, godId);
        String nextTier = getNextTierName(player, godId);
        int nextThreshold = getNextThreshold(player, godId);
        int currentRep = ReputationManager.getReputation(player, godId);

        class_5250 result = class_2561.method_43470(bar.toString())
                .method_27692(tier.formatting);

        // getNextThreshold returns -1 once tier 7 is reached, which switches the suffix to " MAX
        // TIER". Otherwise, with the thresholds above and a reputation of 60, the suffix reads "
        // 20.0% to Faithful (60/100)".
        if (nextThreshold > 0) {
            result = result.method_10852(class_2561.method_43470(String.format(" %.1f%% to %s (%d/%d)",
                    progress, nextTier, currentRep, nextThreshold))
                    .method_27692(class_124.field_1080));
        } else {
            result = result.method_10852(class_2561.method_43470(" MAX TIER")
                    .method_27692(class_124.field_1065));
        }

        return result;
    }

    /**
     * Fixed text per tier, the same for every god; NONE falls through to the default "No rewards".
     */
    public static String getRewardsDescription(ReputationTier tier, String godId) {
        return switch (tier) {
            case INITIATE -> "Basic benefits and vendor access";
            case DEVOTED -> "Passive regeneration effects";
            case FAITHFUL -> "Active abilities unlock";
            case EXALTED -> "God-specific unique powers";
            case CHAMPION -> "Summon abilities";
            case CHOSEN -> "Powerful transformations";
            case ASCENDANT -> "Ultimate god powers";
            default -> "No rewards";
        };
    }
}
