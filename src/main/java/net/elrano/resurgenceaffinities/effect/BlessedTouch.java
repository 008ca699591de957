package net.elrano.resurgenceaffinities.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

/**
 * Blessed Touch status effect.
 * Beneficial only — never harmful.
 */
public class BlessedTouch extends class_1291 {

    public BlessedTouch() {
        super(class_4081.field_18271, 0x55FF55); // Green
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Client-side calls return at once; the player branch has an empty body, so this effect
        // has no per-tick action.
        if (entity.method_37908().field_9236) return;

        // Currently does nothing for players
        if (entity instanceof class_3222) {
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true; // Update every tick
    }
}
