/*
 * Reports tier 3 and god id ithren, passing 0xFF7F to TierStatusEffect; onTick has an empty body,
 * so no entity state changes here.
 */
package net.elrano.resurgenceaffinities.ability.impl.ithren;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;

public class IthrenTier3Effect extends TierStatusEffect {
    public IthrenTier3Effect() {
        super(0xFF7F);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {

    }

    @Override
    public int getTier() { return 3; }

    @Override
    public String getGodId() { return "ithren"; }

}
