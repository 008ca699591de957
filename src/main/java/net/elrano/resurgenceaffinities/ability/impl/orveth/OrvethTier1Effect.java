/*
 * Defines the first Orveth tier, a gold effect that only acts on class_1657 players: whenever
 * field_6012 is a multiple of 200, it reapplies status effect field_5907 at amplifier 0.
 */
package net.elrano.resurgenceaffinities.ability.impl.orveth;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class OrvethTier1Effect extends TierStatusEffect {
    public OrvethTier1Effect() {
        super(0xFFD700); // Gold
    }

    @Override
    public int getTier() {
        return 1;
    }

    @Override
    public String getGodId() {
        return "orveth";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            // The 220-tick duration is 20 ticks longer than the 200-tick period, so each new copy
            // lands before the previous one runs out.
            if (player.field_6012 % 200 == 0) {
                player.method_6092(new class_1293(class_1294.field_5907, 220, 0, true, false, false));
            }
        }
    }
}
