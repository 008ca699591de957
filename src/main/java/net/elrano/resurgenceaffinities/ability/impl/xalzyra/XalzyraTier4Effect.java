/*
 * Defines the fourth Xalzyra tier: a class_1657 player whose block has light below 8 gets status
 * effect field_5910 at amplifier 0, reapplied whenever field_6012 is a multiple of 100.
 */
package net.elrano.resurgenceaffinities.ability.impl.xalzyra;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class XalzyraTier4Effect extends TierStatusEffect {
    public XalzyraTier4Effect() {
        super(0x9370DB); // Medium Purple
    }

    @Override
    public int getTier() {
        return 4;
    }

    @Override
    public String getGodId() {
        return "xalzyra";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            int lightLevel = player.method_37908().method_22339(player.method_24515());
            // At light 8 or brighter the refresh is skipped, so the 120-tick copy ends at most 120
            // ticks after the last refresh made in the dark.
            if (lightLevel < 8) {
                if (player.field_6012 % 100 == 0) {
                    player.method_6092(new class_1293(class_1294.field_5910, 120, 0, true, false, false));
                }
            }
        }
    }
}
