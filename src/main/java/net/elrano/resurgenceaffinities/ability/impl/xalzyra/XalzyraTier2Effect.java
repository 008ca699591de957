/*
 * Defines the second Xalzyra tier, which works through AttributeManager rather than status
 * effects. While active, it requests an arcane bonus of 2.0 for class_3222 players, and
 * method_5562 takes that bonus away again.
 */
package net.elrano.resurgenceaffinities.ability.impl.xalzyra;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.elrano.resurgenceaffinities.manager.AttributeManager;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_5131;

public class XalzyraTier2Effect extends TierStatusEffect {
    public XalzyraTier2Effect() {
        super(0x9370DB); // Medium Purple
    }

    @Override
    public int getTier() {
        return 2;
    }

    @Override
    public String getGodId() {
        return "xalzyra";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        // Arcane Power boost
        if (entity instanceof class_3222 player) {
            // No tick gate here, so this call happens every time onTick runs; whether repeated
            // calls stack depends on AttributeManager.
            AttributeManager.grantArcaneBonus(player, 2.0);
        }
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        if (entity instanceof class_3222 player) {
            AttributeManager.removeArcaneBonus(player);
        }
    }
}
