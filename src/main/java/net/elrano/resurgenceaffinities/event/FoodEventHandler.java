/*
 * Static helpers that scale a player's food values by the ithren bonus from TierBonusManager.
 * register is empty, so these methods have an effect only where eating code calls them directly.
 * Without a qualifying effect, each one returns its input unchanged.
 */
package net.elrano.resurgenceaffinities.event;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.elrano.resurgenceaffinities.manager.TierBonusManager;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class FoodEventHandler {

    public static void register() {
    }
    
    /**
     * Modify food saturation based on tier bonuses
     * Call this when player eats
     */
    public static float modifyFoodSaturation(class_3222 player, class_1799 stack, float originalSaturation) {
        for (class_1293 effect : player.method_6026()) {
            if (effect.method_5579() instanceof TierStatusEffect tierEffect) {
                // The first ithren effect of tier 3 or higher decides the result; for example, a
                // bonus of 0.25 turns saturation 4.0 into 4.0 × 1.25 = 5.0.
                if ("ithren".equals(tierEffect.getGodId()) && tierEffect.getTier() >= 3) {
                    float bonus = TierBonusManager.getFoodSaturationBonus("ithren", tierEffect.getTier());
                    return originalSaturation * (1.0f + bonus);
                }
            }
        }
        return originalSaturation;
    }
    
    /**
     * Modify food hunger based on tier bonuses
     * Call this when player eats
     */
    public static int modifyFoodHunger(class_3222 player, class_1799 stack, int originalHunger) {
        for (class_1293 effect : player.method_6026()) {
            if (effect.method_5579() instanceof TierStatusEffect tierEffect) {
                if ("ithren".equals(tierEffect.getGodId()) && tierEffect.getTier() >= 3) {
                    float bonus = TierBonusManager.getFoodSaturationBonus("ithren", tierEffect.getTier());
                    // Uses the same saturation bonus, and the int cast truncates: hunger 3 with a
                    // bonus of 0.25 gives 3.75, which becomes 3.
                    return (int)(originalHunger * (1.0f + bonus));
                }
            }
        }
        return originalHunger;
    }
}
