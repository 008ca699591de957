/*
 * Every 100th field_6012 count of a class_3222 entity, gathers class_1309 entities in a box grown
 * by 20 around its method_5829 box whose method_5864().method_5891() equals class_1311.field_6302,
 * and grants each of them class_1294.field_5912.
 */
package net.elrano.resurgenceaffinities.ability.impl.ithren;

import java.util.List;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_238;
import net.minecraft.class_3222;

public class IthrenTier4Effect extends TierStatusEffect {
    public IthrenTier4Effect() {
        super(0xFF7F);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            if (player.field_6012 % 100 == 0) {
                class_238 box = player.method_5829().method_1014(20);
                List<class_1309> monsters = player.method_37908().method_8390(class_1309.class, box, living -> living.method_5864().method_5891() == class_1311.field_6302);

                for (class_1309 monster : monsters) {
                    // The 60 passed here is 40 short of the 100-count step, so after each grant
                    // runs out, 40 counts pass before the next check renews it; the flags false,
                    // false, true differ from the true, false, false used by most self-grants in
                    // these tiers.
                    monster.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, true));
                }
            }

        }
    }

    @Override
    public int getTier() { return 4; }

    @Override
    public String getGodId() { return "ithren"; }

}
