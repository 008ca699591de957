/*
 * Groups stateless static helpers that ability code shares for player feedback and cost checks:
 * applying an effect with a status message, healing with particles and a sound, spawning
 * particles, playing sounds, and testing and spending hunger. heal chains into spawnParticles and
 * playSound, while the rest stand alone. No fields are kept, so the calls need no particular
 * order.
 */
package net.elrano.resurgenceaffinities.ability;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class AbilityHelper {

    public static void applyBuff(class_3222 player, class_1293 effect, String abilityName) {
        player.method_6092(effect);
        player.method_7353(class_2561.method_43470(abilityName)
            .method_27692(class_124.field_1054)
            .method_10852(class_2561.method_43470(" activated")
                .method_27692(class_124.field_1080)), true);
    }

    public static void heal(class_3222 player, float amount) {
        player.method_6025(amount);
        spawnParticles(player, class_2398.field_11201, 5);
        playSound(player, class_3417.field_14709, 0.5f, 1.5f);
    }

    public static void spawnParticles(class_3222 player, class_2394 particle, int count) {
        // Particles are spawned only when the player's world is a class_3218, and on any other
        // world type the call does nothing. They appear one block above the player's position,
        // with a 0.5 spread on each axis and a speed of 0.1.
        if (player.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(particle,
                player.method_23317(), player.method_23318() + 1, player.method_23321(),
                count, 0.5, 0.5, 0.5, 0.1);
        }
    }

    public static void playSound(class_3222 player, class_3414 sound, float volume, float pitch) {
        player.method_37908().method_8396(null, player.method_24515(), sound,
            class_3419.field_15248, volume, pitch);
    }

    public static boolean hasEnoughHunger(class_3222 player, int required) {
        return player.method_7344().method_7586() >= required;
    }

    public static void consumeHunger(class_3222 player, int amount) {
        // The amount is doubled before it is passed on, so consumeHunger(player, 3) passes 6.0f.
        // hasEnoughHunger compares the raw value against required without doubling.
        player.method_7344().method_7583(amount * 2.0f);
    }

    public static void sendCooldownMessage(class_3222 player, String abilityName, int secondsRemaining) {
        player.method_7353(class_2561.method_43470(abilityName)
            .method_27692(class_124.field_1054)
            .method_10852(class_2561.method_43470(" on cooldown: ")
                .method_27692(class_124.field_1080))
            .method_10852(class_2561.method_43470(secondsRemaining + "s")
                .method_27692(class_124.field_1061)), true);
    }
}
