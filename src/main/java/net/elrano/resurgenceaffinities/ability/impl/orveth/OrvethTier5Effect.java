/*
 * Defines the fifth Orveth tier: status effect field_5907 again, but at amplifier 1, one step
 * above tiers 1 and 2, reapplied to class_1657 players whenever field_6012 is a multiple of 100.
 */
package net.elrano.resurgenceaffinities.ability.impl.orveth;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class OrvethTier5Effect extends TierStatusEffect {
    public OrvethTier5Effect() {
        super(0xFFD700); // Gold
    }

    @Override
    public int getTier() {
        return 5;
    }

    @Override
    public String getGodId() {
        return "orveth";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 100 == 0) {
                // The 120-tick duration bridges the 100-tick gap between refreshes with 20 ticks
                // to spare.
                player.method_6092(new class_1293(class_1294.field_5907, 120, 1, true, false, false));
            }
        }
    }
}
