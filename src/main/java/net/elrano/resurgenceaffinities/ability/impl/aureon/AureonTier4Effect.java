/*
 * Reports tier 4 and god id aureon, passing the same 0xBFFF constructor value as the other aureon
 * tiers; onTick has an empty body.
 */
package net.elrano.resurgenceaffinities.ability.impl.aureon;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;

public class AureonTier4Effect extends TierStatusEffect {
    public AureonTier4Effect() {
        super(0xBFFF);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
    }

    @Override
    public int getTier() { return 4; }

    @Override
    public String getGodId() { return "aureon"; }

}
