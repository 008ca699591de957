/*
 * Defines the third Vaelmir tier: while a class_3222 player stands in light below 8, it reapplies
 * status effect field_5904 every 100 ticks and calls method_6025 with 1.0 every 40 ticks. Once the
 * light reaches 8, both stop.
 */
package net.elrano.resurgenceaffinities.ability.impl.vaelmir;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class VaelmirTier3Effect extends TierStatusEffect {
    public VaelmirTier3Effect() {
        super(0x5AC8FA);
    }

    @Override
    public int getTier() {
        return 3;
    }

    @Override
    public String getGodId() {
        return "vaelmir";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            int lightLevel = player.method_37908().method_22339(player.method_24515());
            // Both timers sit inside this light check, so a refresh happens only if the player is
            // in the dark on the exact matching tick.
            if (lightLevel < 8) {
                if (player.field_6012 % 100 == 0) {
                    player.method_6092(new class_1293(class_1294.field_5904, 120, 0, true, false, false));
                }
                // The two periods run independently. At field_6012 = 200 both fire, since 200 is a
                // multiple of both 40 and 100.
                if (player.field_6012 % 40 == 0) {
                    player.method_6025(1.0f);
                }
            }
        }
    }
}
