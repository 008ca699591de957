/*
 * Defines the fifth Vaelmir tier, which reapplies status effect field_5912 at amplifier 0 to
 * class_1657 players every 100 ticks for 120 ticks, with no light requirement.
 */
package net.elrano.resurgenceaffinities.ability.impl.vaelmir;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class VaelmirTier5Effect extends TierStatusEffect {
    public VaelmirTier5Effect() {
        super(0x5AC8FA);
    }

    @Override
    public int getTier() {
        return 5;
    }

    @Override
    public String getGodId() {
        return "vaelmir";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 100 == 0) {
                // Unlike tiers 2 and 4, the last constructor flag is true, matching tier 1.
                player.method_6092(new class_1293(class_1294.field_5912, 120, 0, true, false, true));
            }
        }
    }
}
