package net.elrano.resurgenceaffinities.manager;

import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.resurgenceaffinities.system.ReputationTier;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Utility class for common reputation operations.
 * Provides helper methods for reputation management.
 */
public class ReputationUtils {
    
    /**
     * Get reputation tier for a specific god.
     */
    public static ReputationTier getTier(class_3222 player, String godId) {
        return ReputationTier.getTier(player, godId);
    }
    
    /**
     * Get next reputation threshold.
     */
    public static int getNextThreshold(class_3222 player, String godId) {
        return ReputationTier.getNextThreshold(player, godId);
    }
    
    /**
     * Get progress to next tier.
     */
    public static double getProgressToNextTier(class_3222 player, String godId) {
        return ReputationTier.getProgressToNextTier(player, godId);
    }
    
    /**
     * Get reputation display with tier info.
     */
    public static class_2561 getReputationDisplay(class_3222 player, String godId) {
        return ReputationTier.getReputationDisplay(player, godId);
    }
    
    /**
     * Generate full reputation report for a player.
     */
    public static String getFullReputationReport(class_3222 player) {
        StringBuilder report = new StringBuilder();
        report.append("=== Reputation Report ===\n\n");
        
        String pledged = AffinityData.getPledgedGod(player);
        if (pledged != null && !pledged.isEmpty()) {
            report.append("Pledged to: ").append(pledged).append("\n\n");
        } else {
            report.append("No current pledge\n\n");
        }
        
        for (God god : God.values()) {
            int rep = ReputationManager.getReputation(player, god.id());
            ReputationTier tier = ReputationTier.getTier(player, god.id());
            double progress = ReputationTier.getProgressToNextTier(player, god.id());
            
            report.append(god.displayName()).append(": ")
                  .append(rep).append(" [").append(tier.getDisplayName()).append("] - ")
                  .append(String.format("%.1f%%", progress)).append(" to next\n");
        }
        
        return report.toString();
    }
    
    /**
     * Clamp a reputation value to the valid range (non-negative, within max).
     */
    public static int validateReputation(int reputation) {
        // Floors at 0 and caps at 15000: -20 becomes 0 and 16000 becomes 15000.
        return Math.max(0, Math.min(reputation, 15000));
    }
    
    /**
     * Calculate reputation decay over time.
     * Returns the new reputation value after decay.
     */
    public static int calculateDecay(int currentRep, int daysSinceLastGain, double decayRate) {
        // A non-positive day count or rate leaves rep unchanged.
        if (daysSinceLastGain <= 0 || decayRate <= 0) return currentRep;
        
        // Decay is linear in days: 1000 rep at rate 0.01 over 10 days loses 100, leaving 900. Once
        // rate times days reaches 1, the result is 0.
        double decay = currentRep * (decayRate * daysSinceLastGain);
        return Math.max(0, currentRep - (int)decay);
    }
    
    /**
     * Apply reputation multiplier based on dimension and tier.
     */
    public static int applyMultiplier(int baseRepGain, class_3222 player, String godId) {
        double multiplier = 1.0;
        
        // Check if player is in god's dimension
        net.elrano.resurgenceaffinities.system.God god = 
            net.elrano.resurgenceaffinities.system.God.fromId(godId);
        if (god != null) {
            // This is the same dimension test as onPlayerTick: the world id string against
            // associatedDimension.
            String worldId = player.method_37908().method_27983().method_29177().toString();
            if (worldId.equals(god.associatedDimension())) {
                multiplier *= 1.5; // 50% bonus in dimension
            }
        }
        
        // Check reputation tier bonus
        ReputationTier tier = getTier(player, godId);
        // Bonuses multiply. A base of 10 in the dimension at tier level 2 gives 10 × 1.5 × 1.10 =
        // 16.5, truncated to 16.
        multiplier *= 1.0 + (tier.getLevel() * 0.05); // 5% per tier
        
        return (int)(baseRepGain * multiplier);
    }
    
    /**
     * Check if player can pledge to a god (not already pledged).
     */
    public static boolean canPledgeToGod(class_3222 player, String godId) {
        String currentPledge = AffinityData.getPledgedGod(player);
        // Null and empty both mean no pledge; any existing pledge blocks a new one.
        if (currentPledge != null && !currentPledge.isEmpty()) {
            return false; // Already pledged
        }
        
        net.elrano.resurgenceaffinities.system.God god = 
            net.elrano.resurgenceaffinities.system.God.fromId(godId);
        return god != null;
    }
    
    /**
     * Get number of ticks needed to reach next tier at current gain rate.
     */
    public static int getTicksToNextTier(class_3222 player, String godId, int reputationPerTick) {
        // -1 is returned both for a non-positive rate and for the top tier.
        if (reputationPerTick <= 0) return -1;
        
        int current = ReputationManager.getReputation(player, godId);
        int next = getNextThreshold(player, godId);
        
        if (next == -1) return -1; // Already at max
        
        int remaining = next - current;
        // Rounded up, so the tier is reached after that many ticks: 25 remaining at 10 per tick
        // gives 3.
        return (remaining + reputationPerTick - 1) / reputationPerTick;
    }
}
