/*
 * Defines the sixth Orveth tier, which reports tier 6 and god id "orveth" under the shared gold
 * color; its tick hook tests for class_3222 but applies no effect.
 */
package net.elrano.resurgenceaffinities.ability.impl.orveth;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class OrvethTier6Effect extends TierStatusEffect {
    public OrvethTier6Effect() {
        super(0xFFD700); // Gold
    }

    @Override
    public int getTier() {
        return 6;
    }

    @Override
    public String getGodId() {
        return "orveth";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
        }
    }
}
