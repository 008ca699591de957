/*
 * For a class_3222 entity, every 100th field_6012 count grants class_1294.field_5898 when a block
 * one level below its method_24515 position, within 3 on x and z, matches class_3481.field_29822.
 * Outside that interval, every onTick call also passes the god id, the tier and getHealthBonus()
 * to AttributeManager.grantHealthBonus and grants a wind bonus of 10.0.
 */
package net.elrano.resurgenceaffinities.ability.impl.ithren;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

public class IthrenTier5Effect extends TierStatusEffect {
    public IthrenTier5Effect() {
        super(0xFF7F);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            if (player.field_6012 % 100 == 0) {
                boolean nearNature = false;
                // The !nearNature guard in both loops ends the 7 by 7 scan at the first match; a
                // match at x = -3, z = 0 stops it after 4 of the 49 checks.
                for (int x = -3; x <= 3 && !nearNature; x++) {
                    for (int z = -3; z <= 3 && !nearNature; z++) {
                        class_2680 state = player.method_37908().method_8320(player.method_24515().method_10069(x, -1, z));
                        if (state.method_26164(class_3481.field_29822)) {
                            nearNature = true;
                        }
                    }
                }
                if (nearNature) {
                    player.method_6092(new class_1293(class_1294.field_5898, 120, 1, true, false, false));
                }
            }

            if (getTier() >= 5) {
                net.elrano.resurgenceaffinities.manager.AttributeManager.grantHealthBonus(player, getGodId(), getTier(), getHealthBonus());
                net.elrano.resurgenceaffinities.manager.AttributeManager.grantWindBonus(player, 10.0);
            }
        }
    }

    @Override
    public int getTier() { return 5; }

    @Override
    public String getGodId() { return "ithren"; }

}
