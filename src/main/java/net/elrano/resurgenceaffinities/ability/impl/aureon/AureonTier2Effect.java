/*
 * Grants class_1294.field_5907 to any class_1657 entity on every 200th field_6012 count; other
 * counts do nothing, and the amplifier argument is not read.
 */
package net.elrano.resurgenceaffinities.ability.impl.aureon;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class AureonTier2Effect extends TierStatusEffect {
    public AureonTier2Effect() {
        super(0xBFFF);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 200 == 0) {
                // 220 is 20 more than the 200-count step, so each grant lands before the previous
                // one's 220 runs out.
                player.method_6092(new class_1293(class_1294.field_5907, 220, 0, true, false, false));
            }
        }
    }

    @Override
    public int getTier() { return 2; }

    @Override
    public String getGodId() { return "aureon"; }

}
