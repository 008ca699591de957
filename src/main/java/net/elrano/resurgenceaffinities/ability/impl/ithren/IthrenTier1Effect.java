/*
 * Every 100th field_6012 count of a class_3222 entity, collects class_1429 entities in a box grown
 * by 10 around its method_5829 box, then calls method_6015(null) on those whose method_6065 result
 * is that player.
 */
package net.elrano.resurgenceaffinities.ability.impl.ithren;

import java.util.List;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_238;
import net.minecraft.class_3222;

public class IthrenTier1Effect extends TierStatusEffect {
    public IthrenTier1Effect() {
        super(0xFF7F);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            if (player.field_6012 % 100 == 0) {
                class_238 box = player.method_5829().method_1014(10);
                // The predicate accepts every class_1429, so the target check happens in the loop
                // below.
                List<class_1429> animals = player.method_37908().method_8390(class_1429.class, box, animal -> true);

                // Nearby animals stop targeting the player
                for (class_1429 animal : animals) {
                    // This is an identity comparison, so only animals aimed at this exact player
                    // object are cleared, and those aimed at other entities are left alone.
                    if (animal.method_6065() == player) {
                        animal.method_6015(null);
                    }
                }
            }
        }
    }

    @Override
    public int getTier() { return 1; }

    @Override
    public String getGodId() { return "ithren"; }

}
