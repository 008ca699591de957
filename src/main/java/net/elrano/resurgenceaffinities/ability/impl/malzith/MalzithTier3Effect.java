/*
 * Reports tier 3 and god id malzith, passing 0xFF6347 to TierStatusEffect; onTick has an empty
 * body, so applying it changes no entity state here.
 */
package net.elrano.resurgenceaffinities.ability.impl.malzith;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;

public class MalzithTier3Effect extends TierStatusEffect {
    public MalzithTier3Effect() {
        super(0xFF6347);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {

    }

    @Override
    public int getTier() { return 3; }

    @Override
    public String getGodId() { return "malzith"; }

}
