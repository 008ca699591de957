/*
 * Every 100th field_6012 count of a class_1657 entity, grants class_1294.field_5918 with third
 * argument 1, one step above tier 1, and class_1294.field_5917 with 0.
 */
package net.elrano.resurgenceaffinities.ability.impl.malzith;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class MalzithTier2Effect extends TierStatusEffect {
    public MalzithTier2Effect() {
        super(0xFF6347);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 100 == 0) {
                // Both grants share the 120 length, 20 over the 100-count step, so they are
                // renewed together before either runs out.
                player.method_6092(new class_1293(class_1294.field_5918, 120, 1, true, false, false));
                player.method_6092(new class_1293(class_1294.field_5917, 120, 0, true, false, false));
            }
        }
    }

    @Override
    public int getTier() { return 2; }

    @Override
    public String getGodId() { return "malzith"; }

}
