/*
 * Decides whether damage to a player pledged to vaelmir or xalzyra is cancelled, and adds side
 * effects. onPlayerDamage returns true to cancel, and runs a god's handler only while the matching
 * EffectRegistry ascendant effect is active. Vaelmir cancels by chance at light 7 or below and for
 * one damage type. Xalzyra always cancels that type, dodges class_1676 sources by chance and
 * dodges at 15% in any dimension whose id contains the_end, teleporting via performEnderDodge.
 */
package net.elrano.resurgenceaffinities.handler;

import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.registry.EffectRegistry;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1676;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

public class AscendantDamageHandler {
    
    public static boolean onPlayerDamage(class_3222 player, class_1282 source, float amount) {
        String pledged = AffinityData.getPledgedGod(player);
        // A null or empty pledge means no god, so nothing is cancelled and no reactive effect
        // applies.
        if (pledged == null || pledged.isEmpty()) return false;
        
        boolean shouldCancel = false;
        
        // Vaelmir protection
        if (pledged.equals("vaelmir") && player.method_6059(EffectRegistry.ASCENDANT_VAELMIR)) {
            shouldCancel = handleVaelmirDamage(player, source, amount);
        }
        
        // Xalzyra protection
        if (pledged.equals("xalzyra") && player.method_6059(EffectRegistry.ASCENDANT_XALZYRA)) {
            shouldCancel = handleXalzyraDamage(player, source, amount);
        }
        
        // Apply reactive effects when taking damage (but not cancelled)
        if (!shouldCancel) {
            // Runs only after the cancel decision, so a cancelled hit gives no reactive effect. A
            // vaelmir hit in darkness that is not cancelled still gives field_5904 with duration
            // 60 and amplifier 1.
            applyReactiveEffects(player, source, amount, pledged);
        }
        
        return shouldCancel;
    }
    
    private static void applyReactiveEffects(class_3222 player, class_1282 source, float amount, String pledged) {
        // Vaelmir: gain a brief effect when hit in low light
        if (pledged.equals("vaelmir") && player.method_6059(EffectRegistry.ASCENDANT_VAELMIR)) {
            int lightLevel = player.method_37908().method_22339(player.method_24515());
            if (lightLevel <= 7) {
                player.method_6092(new class_1293(class_1294.field_5904, 60, 1, false, false, true));
            }
        }
        
        // Xalzyra: gain a brief effect when hit hard
        if (pledged.equals("xalzyra") && player.method_6059(EffectRegistry.ASCENDANT_XALZYRA)) {
            // Strictly greater than 2.0, so a hit of exactly 2.0 gives nothing.
            if (amount > 2.0f) {
                player.method_6092(new class_1293(class_1294.field_5898, 100, 0, false, false, true));
            }
        }
    }
    
    private static boolean handleVaelmirDamage(class_3222 player, class_1282 source, float amount) {
        int lightLevel = player.method_37908().method_22339(player.method_24515());
        
        // In darkness, 25% chance to cancel the hit and briefly gain an effect
        if (lightLevel <= 7 && player.method_6051().method_43057() < 0.25f) {
            player.method_6092(new class_1293(class_1294.field_5905, 40, 0, false, false, true));
            if (player.method_37908() instanceof class_3218) {
                ((class_3218) player.method_37908()).method_14199(
                    class_2398.field_11233,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    20, 0.5, 1.0, 0.5, 0.1
                );
            }
            player.method_37908().method_8396(
                null, 
                player.method_24515(), 
                class_3417.field_38830, 
                class_3419.field_15248, 
                0.3f, 
                1.5f
            );
            return true;
        }

        // Outside the darkness case, this damage type is cancelled half the time, with no effect,
        // particles or sound.
        if (source.method_49708(class_8111.field_42347)) {
            return player.method_6051().method_43057() < 0.50f;
        }
        
        return false;
    }
    
    private static boolean handleXalzyraDamage(class_3222 player, class_1282 source, float amount) {
        // Xalzyra always cancels this damage type, before any dodge roll is made.
        if (source.method_49708(class_8111.field_42347)) {
            spawnVoidProtectionParticles(player);
            return true;
        }

        if (source.method_5526() instanceof class_1676) {
            // The instance exists here because onPlayerDamage checked method_6059 first. Each
            // amplifier level adds 0.1: amplifier 0 gives 0.3, amplifier 2 gives 0.5, and
            // amplifier 7 or more reaches 1.0, so every such hit is dodged.
            int amplifier = player.method_6112(EffectRegistry.ASCENDANT_XALZYRA).method_5578();
            float dodgeChance = 0.3f + (amplifier * 0.1f);
            
            if (player.method_6051().method_43057() < dodgeChance) {
                performEnderDodge(player);
                // Returns true even when performEnderDodge finds no free spot, so the hit is
                // cancelled without a teleport.
                return true;
            }
        }

        // A class_1676 hit that failed its own roll can still be dodged here by this separate 15%
        // roll.
        boolean inEnd = player.method_37908().method_27983().method_29177().toString().contains("the_end");
        if (inEnd && player.method_6051().method_43057() < 0.15f) {
            performEnderDodge(player);
            return true;
        }
        
        return false;
    }
    
    private static void performEnderDodge(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();
        class_243 currentPos = player.method_19538();
        
        // Makes up to eight random tries. Each offset is (random − 0.5) × 8 for x and z and × 4
        // for y, so x and z land in [-4, 4) and y in [-2, 2) around the start. If no try fits, the
        // player stays put.
        for (int attempt = 0; attempt < 8; attempt++) {
            double offsetX = (player.method_6051().method_43058() - 0.5) * 8.0;
            double offsetY = (player.method_6051().method_43058() - 0.5) * 4.0;
            double offsetZ = (player.method_6051().method_43058() - 0.5) * 8.0;
            
            class_243 targetPos = currentPos.method_1031(offsetX, offsetY, offsetZ);
            
            // Tests the block the feet land in and the one above it for the head.
            class_2338 feet = class_2338.method_49637(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
            if (world.method_8320(feet).method_26215() && world.method_8320(feet.method_10084()).method_26215()) {
                // Spawn particles at original position
                world.method_14199(class_2398.field_11214,
                    currentPos.field_1352, currentPos.field_1351 + 1, currentPos.field_1350,
                    30, 0.5, 1.0, 0.5, 1.0);

                // Moves the player only after both blocks pass. The particles at the old position
                // are drawn first, and the sound below reads method_24515 after the move, so it
                // plays at the destination.
                player.method_20620(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
                
                // Spawn particles at new position
                world.method_14199(class_2398.field_11214,
                    targetPos.field_1352, targetPos.field_1351 + 1, targetPos.field_1350,
                    30, 0.5, 1.0, 0.5, 1.0);
                
                world.method_8396(
                    null,
                    player.method_24515(),
                    class_3417.field_14879,
                    class_3419.field_15248,
                    0.5f, 
                    1.0f
                );
                return;
            }
        }
    }
    
    private static void spawnVoidProtectionParticles(class_3222 player) {
        // Particles need a class_3218 world, but the sound below plays in either case.
        if (player.method_37908() instanceof class_3218) {
            class_3218 world = (class_3218) player.method_37908();
            world.method_14199(class_2398.field_11216,
                player.method_23317(), player.method_23318() + 1, player.method_23321(),
                20, 0.5, 1.0, 0.5, 0.1);
            world.method_14199(class_2398.field_23190,
                player.method_23317(), player.method_23318() + 1, player.method_23321(),
                15, 0.5, 1.0, 0.5, 0.5);
        }
        
        player.method_37908().method_8396(
            null,
            player.method_24515(),
            class_3417.field_23116,
            class_3419.field_15248,
            0.5f,
            1.5f
        );
    }
}
