package net.elrano.resurgenceaffinities.ability;

import net.minecraft.class_3222;

/**
 * Helper methods for checking tier ability status on players.
 */
public final class TierAbilityHelper {

    private TierAbilityHelper() {
    }

    /**
     * Checks if a player has a specific tier ability active.
     *
     * @param player The player
     * @param godId  The god ID (ithren, aureon, etc.)
     * @param tier   The tier (1-5)
     * @return true if the player has the ability active
     */
    public static boolean hasTier(class_3222 player, String godId, int tier) {
        // Unknown gods and tiers outside 1-5 give null here, so this returns false for them.
        TierStatusEffect effect = getTierEffect(godId, tier);
        if (effect == null) {
            return false;
        }
        // True only while an instance of that exact registered effect is active on the player.
        return player.method_6112(effect) != null;
    }

    /**
     * Gets the status effect for a given god and tier.
     *
     * @param godId The god ID
     * @param tier  The tier (1-5)
     * @return The status effect, or null if not found
     */
    public static TierStatusEffect getTierEffect(String godId, int tier) {
        // Only tiers 1-5 are mapped, so tier 6 effects, though registered, always give null here.
        // A null godId makes the switch throw NullPointerException instead of returning null.
        return switch (godId) {
            case "ithren" -> switch (tier) {
                case 1 -> TierAbilityRegistry.ITHREN_TIER1;
                case 2 -> TierAbilityRegistry.ITHREN_TIER2;
                case 3 -> TierAbilityRegistry.ITHREN_TIER3;
                case 4 -> TierAbilityRegistry.ITHREN_TIER4;
                case 5 -> TierAbilityRegistry.ITHREN_TIER5;
                default -> null;
            };
            case "aureon" -> switch (tier) {
                case 1 -> TierAbilityRegistry.AUREON_TIER1;
                case 2 -> TierAbilityRegistry.AUREON_TIER2;
                case 3 -> TierAbilityRegistry.AUREON_TIER3;
                case 4 -> TierAbilityRegistry.AUREON_TIER4;
                case 5 -> TierAbilityRegistry.AUREON_TIER5;
                default -> null;
            };
            case "malzith" -> switch (tier) {
                case 1 -> TierAbilityRegistry.MALZITH_TIER1;
                case 2 -> TierAbilityRegistry.MALZITH_TIER2;
                case 3 -> TierAbilityRegistry.MALZITH_TIER3;
                case 4 -> TierAbilityRegistry.MALZITH_TIER4;
                case 5 -> TierAbilityRegistry.MALZITH_TIER5;
                default -> null;
            };
            case "orveth" -> switch (tier) {
                case 1 -> TierAbilityRegistry.ORVETH_TIER1;
                case 2 -> TierAbilityRegistry.ORVETH_TIER2;
                case 3 -> TierAbilityRegistry.ORVETH_TIER3;
                case 4 -> TierAbilityRegistry.ORVETH_TIER4;
                case 5 -> TierAbilityRegistry.ORVETH_TIER5;
                default -> null;
            };
            case "vaelmir" -> switch (tier) {
                case 1 -> TierAbilityRegistry.VAELMIR_TIER1;
                case 2 -> TierAbilityRegistry.VAELMIR_TIER2;
                case 3 -> TierAbilityRegistry.VAELMIR_TIER3;
                case 4 -> TierAbilityRegistry.VAELMIR_TIER4;
                case 5 -> TierAbilityRegistry.VAELMIR_TIER5;
                default -> null;
            };
            case "xalzyra" -> switch (tier) {
                case 1 -> TierAbilityRegistry.XALZYRA_TIER1;
                case 2 -> TierAbilityRegistry.XALZYRA_TIER2;
                case 3 -> TierAbilityRegistry.XALZYRA_TIER3;
                case 4 -> TierAbilityRegistry.XALZYRA_TIER4;
                case 5 -> TierAbilityRegistry.XALZYRA_TIER5;
                default -> null;
            };
            default -> null;
        };
    }
}
