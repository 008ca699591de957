/*
 * Defines the third Orveth tier in gold; it only reports tier 3 and god id "orveth", and its tick
 * hook applies nothing.
 */
package net.elrano.resurgenceaffinities.ability.impl.orveth;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;

public class OrvethTier3Effect extends TierStatusEffect {
    public OrvethTier3Effect() {
        super(0xFFD700); // Gold
    }

    @Override
    public int getTier() {
        return 3;
    }

    @Override
    public String getGodId() {
        return "orveth";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
    }
}
