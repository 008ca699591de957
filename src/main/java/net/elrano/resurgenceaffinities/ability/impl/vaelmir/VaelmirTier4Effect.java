/*
 * Defines the fourth Vaelmir tier: status effect field_5907 is reapplied to class_1657 players
 * every 100 ticks for 120 ticks, the same timing as tier 2.
 */
package net.elrano.resurgenceaffinities.ability.impl.vaelmir;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class VaelmirTier4Effect extends TierStatusEffect {
    public VaelmirTier4Effect() {
        super(0x5AC8FA);
    }

    @Override
    public int getTier() {
        return 4;
    }

    @Override
    public String getGodId() {
        return "vaelmir";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 100 == 0) {
                // Amplifier 1 is one step above tier 2's amplifier 0; the period and duration are
                // unchanged.
                player.method_6092(new class_1293(class_1294.field_5907, 120, 1, true, false, false));
            }
        }
    }
}
