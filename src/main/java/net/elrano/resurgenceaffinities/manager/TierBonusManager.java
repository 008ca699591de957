/*
 * Turns a pledged god id and tier into damage, crop growth and food saturation bonuses. God ids
 * are matched case-insensitively. A null or unrecognised id gives the neutral value: 1.0 for
 * multipliers and 0.0 for saturation. No method keeps state, and the caller supplies the tier.
 */
package net.elrano.resurgenceaffinities.manager;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class TierBonusManager {

    /**
     * Returns the damage multiplier for a player based on their pledged god and tier.
     */
    public static float getDamageMultiplier(class_3222 player, class_1309 target, String godId, int tier) {
        if (godId == null) return 1.0f;

        // Each god's case returns the bonus for the highest tier condition that holds. For
        // example, aureon at tier 5 against a target that passes its check gives 1.25.
        return switch (godId.toLowerCase()) {
            case "ithren" -> target.method_5999() && tier >= 2 ? 1.5f : 1.0f;

            case "aureon" -> {
                if (!target.method_5999()) yield 1.0f;
                yield tier >= 6 ? 1.5f : tier >= 4 ? 1.25f : tier >= 2 ? 1.2f : 1.0f;
            }

            case "malzith" -> {
                float base = tier >= 1 ? 1.10f : 1.0f;
                // Against a Nether mob, a tier 3+ follower keeps the 1.10 base.
                if (tier >= 3 && !isNetherMob(target)) base = 1.20f;
                yield base;
            }

            case "orveth" -> {
                yield target instanceof class_1308 mob && mob.method_6510()
                        ? (tier >= 4 ? 1.25f : tier >= 2 ? 1.10f : tier >= 1 ? 1.05f : 1.0f)
                        : 1.0f;
            }

            case "xalzyra" -> {
                int light = player.method_37908().method_22339(player.method_24515());
                // Rules are checked in order and the first match wins. Tier 7 at light 5 gives 2.0
                // even when later rules also hold, while tier 5 at light 12 falls through to the
                // 1.35 check.
                if (tier >= 7 && light < 8) yield 2.0f;
                if (tier >= 4 && !target.method_5999()) yield 1.35f;
                if (tier >= 2 && player.method_37908().method_27983().method_29177().toString().contains("the_end")) yield 1.15f;
                if (tier >= 1 && light < 8) yield 1.10f;
                yield 1.0f;
            }

            default -> 1.0f;
        };
    }

    /**
     * Returns the crop growth multiplier for Ithren followers.
     */
    public static float getCropGrowthBonus(String godId, int tier) {
        // equalsIgnoreCase returns false for null, so a null id gives 1.0 without a separate
        // check.
        if (!"ithren".equalsIgnoreCase(godId)) return 1.0f;
        return tier >= 4 ? 1.3f : tier >= 1 ? 1.1f : 1.0f;
    }

    /**
     * Checks whether the entity's type names a Nether mob.
     */
    private static boolean isNetherMob(class_1309 entity) {
        // Matching is by substring on the type's string form, so any id containing "wither"
        // counts, including the wither skeleton.
        String id = entity.method_5864().toString().toLowerCase();
        return id.contains("blaze") || id.contains("ghast") || id.contains("magma") ||
                id.contains("piglin") || id.contains("hoglin") || id.contains("strider") ||
                id.contains("wither");
    }

    /**
     * Returns the extra food saturation for the pledged god and tier.
     */
    public static float getFoodSaturationBonus(String godId, int tier) {
        if (godId == null) return 0.0f;
        return switch (godId.toLowerCase()) {
            case "ithren" -> tier >= 3 ? 0.2f : 0.0f;
            default -> 0.0f;
        };
    }
}
