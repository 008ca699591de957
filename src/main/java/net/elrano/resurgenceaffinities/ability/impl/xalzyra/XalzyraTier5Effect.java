/*
 * Defines the fifth Xalzyra tier, which drops tier 4's light requirement and raises status effect
 * field_5910 to amplifier 1, reapplied to class_1657 players every 100 ticks.
 */
package net.elrano.resurgenceaffinities.ability.impl.xalzyra;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class XalzyraTier5Effect extends TierStatusEffect {
    public XalzyraTier5Effect() {
        super(0x9370DB); // Medium Purple
    }

    @Override
    public int getTier() {
        return 5;
    }

    @Override
    public String getGodId() {
        return "xalzyra";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 100 == 0) {
                // The 120-tick duration overlaps the next 100-tick refresh by 20 ticks.
                player.method_6092(new class_1293(class_1294.field_5910, 120, 1, true, false, false));
            }
        }
    }
}
