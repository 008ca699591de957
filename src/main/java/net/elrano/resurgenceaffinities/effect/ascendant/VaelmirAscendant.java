package net.elrano.resurgenceaffinities.effect.ascendant;

import net.elrano.resurgenceaffinities.config.blessings.BlessingsConfig;
import net.elrano.resurgenceaffinities.effect.ascendant.base.AscendantStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

/**
 * Vaelmir Ascendant Effect
 *
 * - Darkness Vision: Constant night vision, darkness removed
 * - Sculk Resonance: Enhanced powers near Sculk
 * - Deep Adaptation: Water breathing and regeneration in water
 */
public class VaelmirAscendant extends AscendantStatusEffect {
    private static final String MODIFIER_UUID = "a8f2e9c4-7d3b-4a1e-9f5c-2b8d6e4a7c3f";

    public VaelmirAscendant() {
        super(class_4081.field_18271, 0xFF5AC8FA); // Light blue

        // Movement speed boost (+15%)
        this.method_5566(
            class_5134.field_23719,
            MODIFIER_UUID,
            0.15,
            class_1322.class_1323.field_6331
        );
    }

    /**
     * Runs every tick because method_5552 returns true. The night vision check and the sculk scan
     * have no tick gate of their own.
     */
    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (!(entity instanceof class_3222 player)) return;

        class_1937 level = player.method_37908();
        class_2338 pos = player.method_24515();

        // Get god-specific rules
        BlessingsConfig.GodBlessingRules rules = BlessingsConfig.INSTANCE.getRulesForGod("vaelmir");
        double powerMultiplier = rules.blessing_power_multiplier;

        // 1. Darkness Vision: Permanent night vision
        applyDarknessVision(player);

        // 2. Sculk Resonance: Enhanced buffs near Sculk blocks
        applySculkResonance(player, amplifier, powerMultiplier);

        // 3. Deep Adaptation: Water breathing and regeneration in water
        applyDeepAdaptation(player, amplifier, powerMultiplier);

        // 4. Shadow particles when moving
        if (player.field_6012 % 10 == 0 && player.method_18798().method_1027() > 0.01) {
            spawnShadowParticles(player);
        }
    }

    // Ticking is handled directly in method_5572
    @Override
    protected void onTick(class_1309 entity, int amplifier) {}

    /**
     * Night vision is renewed to 240 ticks before it falls to the last 200, where the game makes it
     * flicker.
     */
    private void applyDarknessVision(class_3222 player) {
        // Permanent night vision
        if (!player.method_6059(class_1294.field_5925) || player.method_6112(class_1294.field_5925).method_5584() <= 200) {
            player.method_6092(new class_1293(
                class_1294.field_5925,
                240, // 12 seconds
                0,
                true,  // ambient
                false, // no particles
                false  // no icon
            ));
        }

        // Remove darkness debuff
        if (player.method_6059(class_1294.field_38092)) {
            player.method_6016(class_1294.field_38092);
        }
    }

    private void applySculkResonance(class_3222 player, int ascendantTier, double powerMultiplier) {
        class_2338 pos = player.method_24515();
        boolean nearSculk = false;

        // Check for Sculk blocks in 5 block radius
        for (class_2338 checkPos : class_2338.method_25996(pos, 5, 5, 5)) {
            // Matches any block whose name contains "sculk", not one specific block.
            if (player.method_37908().method_8320(checkPos).method_26204().toString().contains("sculk")) {
                nearSculk = true;
                break;
            }
        }

        if (nearSculk && player.field_6012 % 20 == 0) {
            // Enhanced power near Sculk
            int strengthLevel = Math.min(2, ascendantTier); // Max Strength III
            player.method_6092(new class_1293(
                class_1294.field_5910,
                60, // 3 seconds
                strengthLevel,
                true,
                false,
                true
            ));

            // Deep resonance particles
            if (player.method_37908() instanceof class_3218 serverLevel) {
                serverLevel.method_14199(
                    class_2398.field_38002,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    3, 0.5, 0.5, 0.5, 0.01
                );
            }
        }
    }

    private void applyDeepAdaptation(class_3222 player, int ascendantTier, double powerMultiplier) {
        // Water breathing while in water
        if (player.method_5799() || player.method_5869()) {
            if (!player.method_6059(class_1294.field_5923)) {
                player.method_6092(new class_1293(
                    class_1294.field_5923,
                    240, // 12 seconds
                    0,
                    true,
                    false,
                    false
                ));
            }

            // Regeneration in water
            if (player.field_6012 % 80 == 0) {
                // Capped at amplifier 1: tier 0 gives 0, and any higher tier gives 1.
                int regenLevel = Math.min(1, ascendantTier);
                player.method_6092(new class_1293(
                    class_1294.field_5924,
                    100, // 5 seconds
                    regenLevel,
                    true,
                    false,
                    true
                ));
            }
        }
    }

    private void spawnShadowParticles(class_3222 player) {
        if (!(player.method_37908() instanceof class_3218 serverLevel)) return;

        // Shadow trail when moving
        class_243 pos = player.method_19538();
        serverLevel.method_14199(
            class_2398.field_11233,
            pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
            2, 0.3, 0.3, 0.3, 0.01
        );
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5555(entity, attributes, amplifier);

        // Shadow manifestation particles
        if (entity instanceof class_3222 player && player.method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_14199(
                class_2398.field_38002,
                player.method_23317(), player.method_23318() + 1, player.method_23321(),
                20, 0.5, 1.0, 0.5, 0.1
            );
        }
    }

    /**
     * Removes any night vision on the player, including one from a potion or another source.
     */
    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5562(entity, attributes, amplifier);

        // Remove night vision
        if (entity instanceof class_3222 player && player.method_6059(class_1294.field_5925)) {
            player.method_6016(class_1294.field_5925);
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
