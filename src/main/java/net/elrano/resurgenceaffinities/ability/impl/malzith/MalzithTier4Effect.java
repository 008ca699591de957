/*
 * Grants class_1294.field_5910 to a class_1657 entity every 100th field_6012 count; tier 5 repeats
 * this grant with third argument 1 in place of 0.
 */
package net.elrano.resurgenceaffinities.ability.impl.malzith;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class MalzithTier4Effect extends TierStatusEffect {
    public MalzithTier4Effect() {
        super(0xFF6347);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 100 == 0) {
                // 120 outlasts the 100-count step by 20, so each new grant lands 20 counts before
                // the previous one ends.
                player.method_6092(new class_1293(class_1294.field_5910, 120, 0, true, false, false));
            }
        }
    }

    @Override
    public int getTier() { return 4; }

    @Override
    public String getGodId() { return "malzith"; }

}
