/*
 * On each onTick, gives a player two effects for 20 ticks at the effect's amplifier, and gives
 * class_1588 mobs near that player a 40-tick effect at level 0.
 */
package net.elrano.resurgenceaffinities.effect.ascendant;

import net.elrano.resurgenceaffinities.effect.ascendant.base.AscendantStatusEffect;
import net.elrano.resurgenceaffinities.system.God;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_4081;

public class AureonAscendant extends AscendantStatusEffect {
    public AureonAscendant() {
        super(class_4081.field_18271, God.AUREON.barColor());
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            player.method_6092(new class_1293(class_1294.field_5917, 20, amplifier));
            player.method_6092(new class_1293(class_1294.field_5926, 20, amplifier));
            spawnWards(player, 2 + amplifier);
        }
    }

    /**
     * The radius is 2 + amplifier and expands the player's bounding box on every side, so
     * amplifier 1 reaches 3 blocks out; the flags passed are true, false, true.
     */
    private void spawnWards(class_1657 player, int radius) {
        for (class_1309 mob : player.method_37908().method_8390(class_1309.class, player.method_5829().method_1014(radius), e -> e instanceof class_1588)) {
            mob.method_6092(new class_1293(class_1294.field_5909, 40, 0, true, false, true));
        }
    }
}
