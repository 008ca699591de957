/*
 * Defines the second Vaelmir tier, which ignores light and reapplies status effect field_5907 at
 * amplifier 0 to class_1657 players every 100 ticks, each copy lasting 120 ticks.
 */
package net.elrano.resurgenceaffinities.ability.impl.vaelmir;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class VaelmirTier2Effect extends TierStatusEffect {

    public VaelmirTier2Effect() {
        super(0x5AC8FA);
    }

    @Override
    public int getTier() {
        return 2;
    }

    @Override
    public String getGodId() {
        return "vaelmir";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            // The 20 ticks of slack between the duration and the period keep the effect from
            // lapsing between refreshes.
            if (player.field_6012 % 100 == 0) {
                player.method_6092(new class_1293(class_1294.field_5907, 120, 0, true, false, false));
            }
        }
    }
}
