/*
 * Defines the third Xalzyra tier in medium purple, identified only by tier 3 and god id "xalzyra";
 * its tick hook is empty, so it applies nothing itself.
 */
package net.elrano.resurgenceaffinities.ability.impl.xalzyra;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;

public class XalzyraTier3Effect extends TierStatusEffect {
    public XalzyraTier3Effect() {
        super(0x9370DB); // Medium Purple
    }

    @Override
    public int getTier() {
        return 3;
    }

    @Override
    public String getGodId() {
        return "xalzyra";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
    }
}
