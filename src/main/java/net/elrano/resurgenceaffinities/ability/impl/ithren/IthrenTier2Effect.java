/*
 * Removes class_1294.field_5899 from a class_1657 entity on every call where method_6059 reports
 * it present, with no field_6012 interval, so the effect lasts at most until the next onTick call.
 */
package net.elrano.resurgenceaffinities.ability.impl.ithren;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class IthrenTier2Effect extends TierStatusEffect {
    public IthrenTier2Effect() {
        super(0xFF7F);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.method_6059(class_1294.field_5899)) {
                player.method_6016(class_1294.field_5899);
            }
        }
    }

    @Override
    public int getTier() { return 2; }

    @Override
    public String getGodId() { return "ithren"; }

}
