/*
 * Reports tier 6 and god id malzith; onTick matches a class_1657 entity but its branch is empty,
 * so this class changes no entity state.
 */
package net.elrano.resurgenceaffinities.ability.impl.malzith;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class MalzithTier6Effect extends TierStatusEffect {
    public MalzithTier6Effect() {
        super(0xFF6347);
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {

        }
    }

    @Override
    public int getTier() { return 6; }

    @Override
    public String getGodId() { return "malzith"; }

}
