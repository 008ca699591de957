/*
 * Spreads a positive reputation gain for one god to related gods: the other member of a configured
 * opposing pair loses a fraction of the gain, and members of the same configured alliance gain
 * fractions of it. processRelationships collects these deltas from calculateOpposingLoss,
 * getOpposingGod and calculateAlliedGains into one map, then writes each delta to AffinityData and
 * may tell the player in chat. Every ratio and switch is read from the shared ReputationConfig
 * object at each call. The other public methods answer pair and alliance queries, apply
 * pledge-switch penalties and build a text summary.
 */
package net.elrano.resurgenceaffinities.manager;

import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgenceaffinities.config.reputation.ReputationConfig;
import net.elrano.resurgenceaffinities.data.AffinityData;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Handles god relationships: opposing pairs and alliances.
 * All values loaded from ReputationConfig.
 */
public class RelationshipManager {
    
    /**
     * Captured once when the class loads, so a later replacement of ReputationConfig.INSTANCE is
     * not seen here, while changes to that object's fields are.
     */
    private static final ReputationConfig CONFIG = ReputationConfig.INSTANCE;
    
    /**
     * Process relationships when god gains reputation.
     * Applies opposing loss and allied gains.
     * 
     * @param player The player
     * @param gainedGodId The god that gained reputation
     * @param gainAmount The amount gained
     */
    public static void processRelationships(class_3222 player, String gainedGodId, int gainAmount) {
        if (!CONFIG.global.enable_relationships) return;
        // Zero or negative amounts return at once, so the losses this method applies never start
        // another round of relationship changes.
        if (gainAmount <= 0) return; // Only gains trigger relationships
        
        // Keyed by god id, so each god gets at most one delta per call; if a god were both the
        // opposing god and an ally, the allied gain put later would replace its loss.
        Map<String, Integer> changes = new HashMap<>();
        
        // Handle opposing gods
        if (CONFIG.relationships.enable_opposing_loss) {
            int opposingLoss = calculateOpposingLoss(gainedGodId, gainAmount);
            String opposingGod = getOpposingGod(gainedGodId);
            if (opposingGod != null && opposingLoss > 0) {
                // Stored negative so the same addReputation call below can apply both losses and
                // gains.
                changes.put(opposingGod, -opposingLoss);
            }
        }
        
        // Handle allied gods
        if (CONFIG.relationships.enable_allied_gain) {
            Map<String, Integer> alliedGains = calculateAlliedGains(gainedGodId, gainAmount);
            changes.putAll(alliedGains);
        }
        
        // Apply all changes
        for (Map.Entry<String, Integer> entry : changes.entrySet()) {
            String godId = entry.getKey();
            int delta = entry.getValue();
            
            // Skip Ithren if configured as neutral
            if (CONFIG.relationships.ithren_is_neutral && godId.equals("ithren")) {
                continue;
            }
            
            // Writes straight to AffinityData instead of ReputationManager.addReputation, so these
            // derived changes record no stats and trigger no further relationships.
            AffinityData.addReputation(player, godId, delta);
            
            // Send notification
            if (CONFIG.global.show_rep_changes && Math.abs(delta) >= 5) {
                sendRelationshipNotification(player, godId, delta);
            }
        }
    }
    
    /**
     * Calculate how much the opposing god loses when gaining reputation.
     */
    private static int calculateOpposingLoss(String gainedGodId, int gainAmount) {
        // Check Aureon ↔ Malzith
        if (CONFIG.relationships.aureon_malzith.involves(gainedGodId)) {
            // The cast truncates toward zero: a gain of 7 at ratio 0.5 gives 3.5, so 3 is lost.
            // The pairs are checked in order, so the first pair that involves the god decides the
            // ratio.
            return (int) (gainAmount * CONFIG.relationships.aureon_malzith.loss_ratio);
        }
        
        // Check Vaelmir ↔ Xal'Zyra
        if (CONFIG.relationships.vaelmir_xalzyra.involves(gainedGodId)) {
            return (int) (gainAmount * CONFIG.relationships.vaelmir_xalzyra.loss_ratio);
        }
        
        // A god in neither pair loses nothing, and processRelationships adds no entry for it.
        return 0;
    }
    
    /**
     * Get the ID of the opposing god (or null if none).
     */
    private static String getOpposingGod(String godId) {
        if (CONFIG.relationships.aureon_malzith.involves(godId)) {
            return CONFIG.relationships.aureon_malzith.getOpposite(godId);
        }
        
        if (CONFIG.relationships.vaelmir_xalzyra.involves(godId)) {
            return CONFIG.relationships.vaelmir_xalzyra.getOpposite(godId);
        }
        
        // Null here, together with a loss of 0 from calculateOpposingLoss, keeps
        // processRelationships from adding an opposing entry.
        return null;
    }
    
    /**
     * Calculate allied gods that gain reputation.
     * Returns map of godId -> gain amount.
     */
    private static Map<String, Integer> calculateAlliedGains(String gainedGodId, int gainAmount) {
        Map<String, Integer> gains = new HashMap<>();
        
        // Order alliance
        if (CONFIG.relationships.order_alliance.contains(gainedGodId)) {
            Map<String, Double> ratios = CONFIG.relationships.order_alliance.getAlliedGains(gainedGodId);
            for (Map.Entry<String, Double> entry : ratios.entrySet()) {
                // Each allied gain is truncated like the opposing loss: a gain of 3 at ratio 0.25
                // stores 0, which is later applied as a zero delta without a message.
                gains.put(entry.getKey(), (int) (gainAmount * entry.getValue()));
            }
        }
        
        // Chaos alliance
        if (CONFIG.relationships.chaos_alliance.contains(gainedGodId)) {
            // This runs after the order alliance, so for a god listed in both alliances, chaos
            // ratios replace order ratios for any ally in both.
            Map<String, Double> ratios = CONFIG.relationships.chaos_alliance.getAlliedGains(gainedGodId);
            for (Map.Entry<String, Double> entry : ratios.entrySet()) {
                gains.put(entry.getKey(), (int) (gainAmount * entry.getValue()));
            }
        }
        
        return gains;
    }
    
    /**
     * Send notification for relationship changes.
     */
    private static void sendRelationshipNotification(class_3222 player, String godId, int delta) {
        // Zero counts as negative here, but processRelationships only calls this for magnitudes of
        // 5 or more. No "+" is added to negatives because a negative int already prints its minus
        // sign.
        class_124 color = delta > 0 ? class_124.field_1060 : class_124.field_1061;
        String symbol = delta > 0 ? "+" : "";
        
        player.method_7353(
            class_2561.method_43470(symbol + delta + " ").method_27692(color)
                .method_10852(class_2561.method_43470("reputation with ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(getGodDisplayName(godId)).method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" (relationship)").method_27692(class_124.field_1063)),
            false
        );
    }
    
    /**
     * Get display name for a god.
     */
    private static String getGodDisplayName(String godId) {
        // Ids not listed fall back to the raw id, so an unknown god still shows something
        // readable.
        return switch (godId) {
            case "vaelmir" -> "Vaelmir";
            case "orveth" -> "Orveth";
            case "aureon" -> "Aureon";
            case "xalzyra" -> "Xal'Zyra";
            case "ithren" -> "Ithren";
            case "malzith" -> "Malzith";
            default -> godId;
        };
    }
    
    /**
     * Check if two gods are opposed.
     */
    public static boolean areOpposed(String god1, String god2) {
        // Membership is checked per god, so the same god passed twice counts as opposed to itself,
        // e.g. ("aureon", "aureon") returns true.
        if (CONFIG.relationships.aureon_malzith.involves(god1) && 
            CONFIG.relationships.aureon_malzith.involves(god2)) {
            return true;
        }
        
        if (CONFIG.relationships.vaelmir_xalzyra.involves(god1) && 
            CONFIG.relationships.vaelmir_xalzyra.involves(god2)) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Check if two gods are allied.
     */
    public static boolean areAllied(String god1, String god2) {
        // As with areOpposed, a god in an alliance counts as allied with itself.
        if (CONFIG.relationships.order_alliance.contains(god1) && 
            CONFIG.relationships.order_alliance.contains(god2)) {
            return true;
        }
        
        if (CONFIG.relationships.chaos_alliance.contains(god1) && 
            CONFIG.relationships.chaos_alliance.contains(god2)) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Get opposition strength between two gods (0.0 if not opposed).
     */
    public static double getOppositionStrength(String god1, String god2) {
        if (CONFIG.relationships.aureon_malzith.involves(god1) && 
            CONFIG.relationships.aureon_malzith.involves(god2)) {
            // The pair's loss_ratio doubles as its strength, the same value calculateOpposingLoss
            // multiplies gains by.
            return CONFIG.relationships.aureon_malzith.loss_ratio;
        }
        
        if (CONFIG.relationships.vaelmir_xalzyra.involves(god1) && 
            CONFIG.relationships.vaelmir_xalzyra.involves(god2)) {
            return CONFIG.relationships.vaelmir_xalzyra.loss_ratio;
        }
        
        return 0.0;
    }
    
    /**
     * Get alliance description for a god.
     */
    public static String getAllianceInfo(String godId) {
        if (CONFIG.relationships.order_alliance.contains(godId)) {
            // The member names in these strings are literal text, not read from the alliance
            // config.
            return "Order Alliance (Aureon, Orveth, Vaelmir)";
        }
        
        if (CONFIG.relationships.chaos_alliance.contains(godId)) {
            return "Chaos Alliance (Malzith, Xal'Zyra)";
        }
        
        // Checked after both alliances, so if the config placed Ithren in an alliance, that
        // alliance is reported instead.
        if (godId.equals("ithren")) {
            return "Neutral (No alliances)";
        }
        
        return "Unknown";
    }
    
    /**
     * Apply penalty when switching pledges.
     */
    public static void applyPledgeSwitchPenalty(class_3222 player, String oldGodId, String newGodId) {
        // No previous pledge means there is nothing to break, so a first pledge costs nothing.
        if (oldGodId == null || oldGodId.isEmpty()) return;
        
        // Apply switch penalty from old god
        ReputationConfig.GodRepRules oldRules = CONFIG.getRules(oldGodId);
        // Read once before any deduction, so both penalties are based on the pre-penalty value:
        // with 200 rep and switch_penalty 0.1, 20 is lost and then 50 (25% of 200), not 25% of
        // 180.
        int currentRep = AffinityData.getReputation(player, oldGodId);
        int penalty = (int) (currentRep * oldRules.switch_penalty);
        
        if (penalty > 0) {
            // Goes straight to AffinityData, so the penalty records no stats and triggers no
            // relationships.
            AffinityData.addReputation(player, oldGodId, -penalty);
            
            player.method_7353(
                class_2561.method_43470("You have lost ").method_27692(class_124.field_1061)
                    .method_10852(class_2561.method_43470(String.valueOf(penalty)).method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470(" reputation with ").method_27692(class_124.field_1061))
                    .method_10852(class_2561.method_43470(getGodDisplayName(oldGodId)).method_27692(class_124.field_1065))
                    .method_10852(class_2561.method_43470(" for breaking your pledge.").method_27692(class_124.field_1061)),
                false
            );
        }
        
        // Apply opposition penalty if switching to opposing god
        if (areOpposed(oldGodId, newGodId)) {
            // Because areOpposed is true for a god paired with itself, re-pledging to the same god
            // in a pair also takes this extra penalty.
            int extraPenalty = (int) (currentRep * 0.25); // 25% extra for opposing switch
            // Like the penalty above, nothing is taken from a reputation that gives none.
            if (extraPenalty <= 0) return;
            AffinityData.addReputation(player, oldGodId, -extraPenalty);
            
            player.method_7353(
                class_2561.method_43470("Your betrayal to an opposing god costs you an additional ")
                    .method_27692(class_124.field_1079)
                    .method_10852(class_2561.method_43470(String.valueOf(extraPenalty)).method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470(" reputation.").method_27692(class_124.field_1079)),
                false
            );
        }
    }
    
    /**
     * Get relationship summary for display.
     */
    public static String getRelationshipSummary(class_3222 player) {
        StringBuilder sb = new StringBuilder();
        sb.append("=== God Relationships ===\n\n");
        
        sb.append("Opposing Pairs:\n");
        // The percentage is truncated: a loss_ratio of 0.333 shows as 33%.
        sb.append("  Aureon ↔ Malzith (").append((int)(CONFIG.relationships.aureon_malzith.loss_ratio * 100)).append("% loss)\n");
        sb.append("  Vaelmir ↔ Xal'Zyra (").append((int)(CONFIG.relationships.vaelmir_xalzyra.loss_ratio * 100)).append("% loss)\n\n");
        
        sb.append("Alliances:\n");
        sb.append("  Order: Aureon, Orveth, Vaelmir\n");
        sb.append("  Chaos: Malzith, Xal'Zyra\n");
        sb.append("  Neutral: Ithren\n\n");
        
        // The player parameter is never read; only this enabled flag varies, and it is read at
        // call time.
        sb.append("Relationship System: ").append(CONFIG.global.enable_relationships ? "ENABLED" : "DISABLED");
        
        return sb.toString();
    }
}
