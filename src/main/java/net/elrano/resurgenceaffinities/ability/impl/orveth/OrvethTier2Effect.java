/*
 * Defines the second Orveth tier, which gives class_1657 players the same field_5907 effect as
 * tier 1 at amplifier 0, but reapplies it twice as often: whenever field_6012 is a multiple of
 * 100.
 */
package net.elrano.resurgenceaffinities.ability.impl.orveth;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class OrvethTier2Effect extends TierStatusEffect {
    public OrvethTier2Effect() {
        super(0xFFD700); // Gold
    }

    @Override
    public int getTier() {
        return 2;
    }

    @Override
    public String getGodId() {
        return "orveth";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            // Period 100 and duration 120 leave 20 ticks of overlap. For example, a copy applied
            // at 100 lasts until 220 and is replaced at 200.
            if (player.field_6012 % 100 == 0) {
                player.method_6092(new class_1293(class_1294.field_5907, 120, 0, true, false, false));
            }
        }
    }
}
