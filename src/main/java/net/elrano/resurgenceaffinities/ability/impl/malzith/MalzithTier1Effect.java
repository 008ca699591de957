/*
 * Grants class_1294.field_5918 to a class_1657 entity every 100th field_6012 count, passing
 * 0xFF6347 to TierStatusEffect and reporting tier 1 of malzith.
 */
package net.elrano.resurgenceaffinities.ability.impl.malzith;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class MalzithTier1Effect extends TierStatusEffect {
    public MalzithTier1Effect() {
        super(0xFF6347);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 100 == 0) {
                // 120 is 20 above the 100-count step, so consecutive grants overlap; tier 2 raises
                // the third argument from 0 to 1.
                player.method_6092(new class_1293(class_1294.field_5918, 120, 0, true, false, false));
            }
        }
    }

    @Override
    public int getTier() { return 1; }

    @Override
    public String getGodId() { return "malzith"; }

}
