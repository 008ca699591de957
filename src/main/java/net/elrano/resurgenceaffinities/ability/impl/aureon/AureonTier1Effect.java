/*
 * Every 100th field_6012 count of a class_3222 entity, reads method_22339 at its method_24515
 * position and grants class_1294.field_5925 when that reading exceeds 7.
 */
package net.elrano.resurgenceaffinities.ability.impl.aureon;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class AureonTier1Effect extends TierStatusEffect {
    public AureonTier1Effect() {
        super(0xBFFF);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            if (player.field_6012 % 100 == 0) {
                // Strictly greater, so a reading of exactly 7 skips this round, and the next check
                // comes 100 counts later.
                if (player.method_37908().method_22339(player.method_24515()) > 7) {
                    player.method_6092(new class_1293(class_1294.field_5925, 120, 0, true, false, true));
                }
            }
        }
    }

    @Override
    public int getTier() { return 1; }

    @Override
    public String getGodId() { return "aureon"; }

}
