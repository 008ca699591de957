/*
 * Defines the first Vaelmir tier: when a class_3222 player stands in light below 8, it reapplies
 * status effect field_5925 whenever field_6012 is a multiple of 100.
 */
package net.elrano.resurgenceaffinities.ability.impl.vaelmir;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class VaelmirTier1Effect extends TierStatusEffect {
    public VaelmirTier1Effect() {
        super(0x5AC8FA);
    }

    @Override
    public int getTier() {
        return 1;
    }

    @Override
    public String getGodId() {
        return "vaelmir";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            // The light level is read at the player's own block position, from the world returned
            // by method_37908.
            int lightLevel = player.method_37908().method_22339(player.method_24515());
            // Levels 0 to 7 qualify. At 8 or brighter nothing is reapplied, and the current copy
            // simply runs out.
            if (lightLevel < 8) {
                if (player.field_6012 % 100 == 0) {
                    // The final constructor flag is true here, as in Vaelmir tier 5 and Xalzyra
                    // tier 1, while every Orveth tier passes false.
                    player.method_6092(new class_1293(class_1294.field_5925, 120, 0, true, false, true));
                }
            }
        }
    }
}
