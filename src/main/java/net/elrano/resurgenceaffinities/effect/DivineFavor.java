package net.elrano.resurgenceaffinities.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

/**
 * Divine Favor status effect.
 * Beneficial only — never harmful.
 */
public class DivineFavor extends class_1291 {

    public DivineFavor() {
        super(class_4081.field_18271, 0xFF55FF); // Pink
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Client-side calls return at once. On the server the 1200-tick check matches 60 seconds
        // at 20 ticks per second, and its body is empty.
        if (entity.method_37908().field_9236) return;

        if (entity instanceof class_3222 player) {
            // Once every 60 seconds; currently does nothing
            if (player.field_6012 % 1200 == 0) {
            }
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true; // Update every tick
    }
}
