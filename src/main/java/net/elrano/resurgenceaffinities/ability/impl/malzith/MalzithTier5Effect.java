/*
 * Grants class_1294.field_5910 to a class_1657 entity every 100th field_6012 count with third
 * argument 1, one above the 0 used by tier 4.
 */
package net.elrano.resurgenceaffinities.ability.impl.malzith;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class MalzithTier5Effect extends TierStatusEffect {
    public MalzithTier5Effect() {
        super(0xFF6347);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 100 == 0) {
                // Uses the same 120 length and 100-count step as tier 4, which leaves a 20-count
                // overlap between grants.
                player.method_6092(new class_1293(class_1294.field_5910, 120, 1, true, false, false));
            }
        }
    }

    @Override
    public int getTier() { return 5; }

    @Override
    public String getGodId() { return "malzith"; }

}
