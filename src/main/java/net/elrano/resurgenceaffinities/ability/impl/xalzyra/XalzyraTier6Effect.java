/*
 * Defines the sixth Xalzyra tier in medium purple, with tier 6 and god id "xalzyra"; its tick hook
 * matches class_1657 players but applies nothing to them.
 */
package net.elrano.resurgenceaffinities.ability.impl.xalzyra;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class XalzyraTier6Effect extends TierStatusEffect {
    public XalzyraTier6Effect() {
        super(0x9370DB); // Medium Purple
    }

    @Override
    public int getTier() {
        return 6;
    }

    @Override
    public String getGodId() {
        return "xalzyra";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
        }
    }
}
