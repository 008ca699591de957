/*
 * Defines the sixth Vaelmir tier, which reports tier 6 and god id "vaelmir" with the shared
 * Vaelmir color value; its tick hook matches class_1657 players but grants nothing.
 */
package net.elrano.resurgenceaffinities.ability.impl.vaelmir;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class VaelmirTier6Effect extends TierStatusEffect {
    public VaelmirTier6Effect() {
        super(0x5AC8FA);
    }

    @Override
    public int getTier() {
        return 6;
    }

    @Override
    public String getGodId() {
        return "vaelmir";
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
        }
    }
}
