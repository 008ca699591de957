/*
 * While the effect is active, each onTick call passes a class_3222 entity to
 * AttributeManager.grantTerraBonus with 10.0; when the method_5562 hook runs, the terra bonus is
 * removed first and then the ithren tier 6 health bonus is granted through getHealthBonus().
 */
package net.elrano.resurgenceaffinities.ability.impl.ithren;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_5131;

public class IthrenTier6Effect extends TierStatusEffect {
    public IthrenTier6Effect() {
        super(0xFF7F);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            net.elrano.resurgenceaffinities.manager.AttributeManager.grantTerraBonus(player, 10.0);
        }
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        if (entity instanceof class_3222 player) {
            net.elrano.resurgenceaffinities.manager.AttributeManager.removeTerraBonus(player);
            // getTier() returns 6 in this class, so after the removal the health bonus is granted
            // to every class_3222 entity that reaches this hook.
            if (getTier() >= 6) {
                net.elrano.resurgenceaffinities.manager.AttributeManager.grantHealthBonus(player, getGodId(), getTier(), getHealthBonus());
            }
        }
    }

    @Override
    public int getTier() { return 6; }

    @Override
    public String getGodId() { return "ithren"; }

}
