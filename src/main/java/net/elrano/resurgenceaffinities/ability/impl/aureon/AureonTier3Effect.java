/*
 * Reports tier 3 and god id aureon to TierStatusEffect; its per-tick hook has an empty body, so
 * applying it changes no entity state here.
 */
package net.elrano.resurgenceaffinities.ability.impl.aureon;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;

public class AureonTier3Effect extends TierStatusEffect {
    public AureonTier3Effect() {
        super(0xBFFF);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {

    }

    @Override
    public int getTier() { return 3; }

    @Override
    public String getGodId() { return "aureon"; }

}
