/*
 * Defines the first Xalzyra tier in medium purple: class_3222 players get status effect field_5925
 * reapplied every 100 ticks. Unlike Vaelmir tier 1, which gives the same effect only in the dark,
 * there is no light check.
 */
package net.elrano.resurgenceaffinities.ability.impl.xalzyra;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class XalzyraTier1Effect extends TierStatusEffect {
    public XalzyraTier1Effect() {
        super(0x9370DB); // Medium Purple
    }

    @Override
    public int getTier() {
        return 1;
    }

    @Override
    public String getGodId() {
        return "xalzyra";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            if (player.field_6012 % 100 == 0) {
                // Each 120-tick copy overlaps the next refresh by 20 ticks.
                player.method_6092(new class_1293(class_1294.field_5925, 120, 0, true, false, true));
            }
        }
    }
}
