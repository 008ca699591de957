/*
 * Grants class_1294.field_5907 to a class_1657 entity every 100th field_6012 count, half the step
 * of tier 2, and passes 1 where tier 2 passes 0 as the third argument.
 */
package net.elrano.resurgenceaffinities.ability.impl.aureon;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class AureonTier5Effect extends TierStatusEffect {
    public AureonTier5Effect() {
        super(0xBFFF);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 100 == 0) {
                // 120 exceeds the 100-count step by 20, so consecutive grants overlap.
                player.method_6092(new class_1293(class_1294.field_5907, 120, 1, true, false, false));
            }
        }
    }

    @Override
    public int getTier() { return 5; }

    @Override
    public String getGodId() { return "aureon"; }

}
