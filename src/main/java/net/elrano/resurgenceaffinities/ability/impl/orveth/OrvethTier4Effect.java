/*
 * Defines the fourth Orveth tier, which gives class_1657 players status effect field_5898 instead
 * of the field_5907 used by tiers 1 and 2, on tier 1's 200-tick cycle.
 */
package net.elrano.resurgenceaffinities.ability.impl.orveth;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class OrvethTier4Effect extends TierStatusEffect {
    public OrvethTier4Effect() {
        super(0xFFD700); // Gold
    }

    @Override
    public int getTier() {
        return 4;
    }

    @Override
    public String getGodId() {
        return "orveth";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 200 == 0) {
                // Amplifier 0 with a 220-tick duration means one refresh every 200 ticks keeps the
                // effect running without a gap.
                player.method_6092(new class_1293(class_1294.field_5898, 220, 0, true, false, false));
            }
        }
    }
}
