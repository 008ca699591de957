/*
 * Runs per-tick, server-side upkeep for a player who holds this status effect. Because method_5552
 * always returns true, method_5572 runs on each tick. It reads this god's power multiplier from
 * BlessingsConfig and then calls the helpers in a fixed order. The helpers time themselves on the
 * tick counter field_6012 and mostly grant short vanilla effects that are refreshed before they
 * lapse. The amplifier is passed down as a tier that sets effect strength, aura size and heal
 * amount.
 */
package net.elrano.resurgenceaffinities.effect.ascendant;

import net.elrano.resurgenceaffinities.config.blessings.BlessingsConfig;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

/**
 * Orveth Ascendant Effect
 *
 * - Righteous Fortitude: Resistance, regeneration and fire resistance
 * - Healing Aura: Heals the player and nearby wounded players
 * - Purify: Periodic removal of negative effects
 * - Prison Resonance: Extra power in prison, ramparts and promenade dimensions
 * - Divine Retribution: Strength and speed boost at low health
 */
public class OrvethAscendant extends class_1291 {
    /**
     * Constant modifier key, so every grant of this effect registers its attribute bonus under the
     * same identifier instead of a new one each time.
     */
    private static final String MODIFIER_UUID = "f7a8b9c5-9d6e-7f4a-8b9c-6e7d5f8a9c7b";

    /**
     * Sets the category, the ARGB display colour and a flat 3.0 attribute modifier once; the
     * superclass applies that bonus when method_5555 runs.
     */
    public OrvethAscendant() {
        super(class_4081.field_18271, 0xFFFFD700); // Gold color for divine

        // Armor toughness boost
        this.method_5566(
            class_5134.field_23725,
            MODIFIER_UUID,
            3.0,
            class_1322.class_1323.field_6328
        );
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Only server-side players are handled, and every helper below depends on the class_3222
        // type; any other living entity holding the effect gets nothing.
        if (!(entity instanceof class_3222 player)) return;

        int ascendantTier = amplifier;

        // Get god-specific rules
        BlessingsConfig.GodBlessingRules rules = BlessingsConfig.INSTANCE.getRulesForGod("orveth");
        // Looked up on every tick; it scales the healing aura's heal amount, so for example a
        // multiplier of 2.0 doubles each pulse.
        double powerMultiplier = rules.blessing_power_multiplier;

        // 1. Righteous Fortitude: Resistance, regeneration and fire resistance
        applyRighteousFortitude(player, ascendantTier);

        // 2. Healing Aura: Healing for self and nearby allies
        if (player.field_6012 % 60 == 0) { // Every 3 seconds
            // Runs on every 60th tick, the three-second pulse, so the flat heal lands once per
            // pulse rather than on each tick.
            applyHealingAura(player, ascendantTier, powerMultiplier);
        }

        // 3. Purify: Periodic cleansing of debuffs
        if (player.field_6012 % 100 == 0) { // Every 5 seconds
            removeDebuffs(player);
        }

        // 4. Prison Resonance: Enhanced power in prison-themed dimensions
        applyPrisonResonance(player, ascendantTier, powerMultiplier);

        // 5. Divine Radiance: Particle effects
        if (player.field_6012 % 20 == 0) {
            // spawnDivineParticles is only reached on multiples of 20, and its own every-40-tick
            // burst relies on that.
            spawnDivineParticles(player);
        }

        // 6. Divine Retribution: Bonus at low health
        applyDivineRetribution(player, ascendantTier);
    }

    /**
     * Resistance is re-granted every 20 ticks at 100 ticks long, so it never lapses. Regeneration
     * and Fire Resistance are only added when absent, so each one runs out before it is renewed.
     */
    private void applyRighteousFortitude(class_3222 player, int ascendantTier) {
        // Resistance (damage reduction)
        if (player.field_6012 % 20 == 0) {
            // Prison Resonance, called later on the same tick, grants this effect again at tier+1
            // in its dimensions, so there the stronger grant is the one kept.
            player.method_6092(new class_1293(
                class_1294.field_5907,
                100,
                ascendantTier, // Resistance scales with tier
                true,
                false,
                true
            ));
        }

        // Regeneration
        if (!player.method_6059(class_1294.field_5924)) {
            // Because of the presence check, a stronger Regeneration from another source,
            // including Prison Resonance, is never overwritten by this level-I grant.
            player.method_6092(new class_1293(
                class_1294.field_5924,
                80,
                0,
                true,
                false,
                true
            ));
        }

        // Fire resistance
        if (!player.method_6059(class_1294.field_5918)) {
            player.method_6092(new class_1293(
                class_1294.field_5918,
                200,
                0,
                true,
                false,
                false
            ));
        }
    }

    /**
     * Heals each living, wounded player near the caster, including the caster when below full
     * health. Example: tier 1 with a multiplier of 1.0 gives a radius of 12 and a heal of (1.5 +
     * 0.5) × 1.0 = 2.0 per pulse.
     */
    private void applyHealingAura(class_3222 player, int ascendantTier, double powerMultiplier) {
        // Healing aura radius grows with tier
        int auraRadius = 10 + (ascendantTier * 2);
        float regenStrength = (float)((1.5f + (ascendantTier * 0.5f)) * powerMultiplier);

        // method_1014 grows the caster's bounding box by the radius on every side, so the area is
        // a box and not a sphere; the filter skips dead players and players at max health.
        player.method_37908().method_8390(
            class_1657.class,
            player.method_5829().method_1014(auraRadius),
            p -> !p.method_29504() && p.method_6032() < p.method_6063()
        ).forEach(ally -> {
            // Heal over time
            ally.method_6025(regenStrength);

            // Regeneration effect
            if (!ally.method_6059(class_1294.field_5924)) {
                ally.method_6092(new class_1293(
                    class_1294.field_5924,
                    100,
                    0,
                    true,
                    false,
                    true
                ));
            }

            // Healing particles
            if (player.method_37908() instanceof class_3218 serverLevel) {
                serverLevel.method_14199(
                    class_2398.field_11201,
                    ally.method_23317(), ally.method_23318() + 1, ally.method_23321(),
                    3, 0.3, 0.3, 0.3, 0.0
                );
            }
        });
    }

    /**
     * Each removal is guarded by a presence check. Absorption is then granted unconditionally, and
     * at 100 ticks every 100 ticks it stays up almost continuously.
     */
    private void removeDebuffs(class_3222 player) {
        // Remove common negative effects
        if (player.method_6059(class_1294.field_5899)) {
            player.method_6016(class_1294.field_5899);
        }
        if (player.method_6059(class_1294.field_5920)) {
            player.method_6016(class_1294.field_5920);
        }
        if (player.method_6059(class_1294.field_5911)) {
            player.method_6016(class_1294.field_5911);
        }
        if (player.method_6059(class_1294.field_5909)) {
            player.method_6016(class_1294.field_5909);
        }
        if (player.method_6059(class_1294.field_5901)) { // Dig slowdown
            player.method_6016(class_1294.field_5901);
        }
        if (player.method_6059(class_1294.field_5916)) {
            player.method_6016(class_1294.field_5916);
        }

        // Brief absorption while purifying
        player.method_6092(new class_1293(
            class_1294.field_5898,
            100,
            0,
            true,
            false,
            true
        ));
    }

    /**
     * The dimension id is turned into a string and matched by substring, so any namespace whose
     * path contains one of the three words qualifies, e.g. "example:prison_depths". Inside such a
     * dimension, every 20 ticks it grants five 80-tick effects, two of them at tier+1.
     */
    private void applyPrisonResonance(class_3222 player, int ascendantTier, double powerMultiplier) {
        // Enhanced powers in prison, ramparts and promenade dimensions
        String dimension = player.method_37908().method_27983().method_29177().toString();
        boolean inMineCells = dimension.contains("prison") ||
                             dimension.contains("ramparts") ||
                             dimension.contains("promenade");

        if (inMineCells && player.field_6012 % 20 == 0) {
            // Strength and resistance boost
            player.method_6092(new class_1293(
                class_1294.field_5907,
                80,
                ascendantTier + 1, // +1 bonus in home territory
                true,
                false,
                true
            ));

            player.method_6092(new class_1293(
                class_1294.field_5910,
                80,
                ascendantTier,
                true,
                false,
                true
            ));

            // Speed boost
            player.method_6092(new class_1293(
                class_1294.field_5904,
                80,
                ascendantTier,
                true,
                false,
                true
            ));

            player.method_6092(new class_1293(
                class_1294.field_5924,
                80,
                ascendantTier + 1,
                true,
                false,
                true
            ));

            player.method_6092(new class_1293(
                class_1294.field_5898,
                80,
                ascendantTier,
                true,
                false,
                true
            ));

            // Divine blessing visual
            if (player.method_37908() instanceof class_3218 serverLevel) {
                serverLevel.method_14199(
                    class_2398.field_11220,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    5, 0.5, 0.5, 0.5, 0.1
                );
            }
        }
    }

    /**
     * The health fraction picks the bonus: 8 of 20 health gives 0.4, so Strength at tier+1; 4 of
     * 20 gives 0.2, so tier+2. The Speed amplifier stays at 1 whatever the tier.
     */
    private void applyDivineRetribution(class_3222 player, int ascendantTier) {
        // When at low health, gain power boost
        float healthPercent = player.method_6032() / player.method_6063();

        // Both grants last 100 ticks and renew every 40, so the bonus overlaps itself and lingers
        // after recovery. A zero max health gives NaN or infinity, and neither passes this test.
        if (healthPercent < 0.5f && player.field_6012 % 40 == 0) {
            // Desperate bonus: extra strength and speed
            int bonusLevel = healthPercent < 0.25f ? ascendantTier + 2 : ascendantTier + 1;

            player.method_6092(new class_1293(
                class_1294.field_5910,
                100,
                bonusLevel,
                false,
                true,
                true
            ));

            player.method_6092(new class_1293(
                class_1294.field_5904,
                100,
                1,
                false,
                true,
                true
            ));

            // Warning particles
            if (player.method_37908() instanceof class_3218 serverLevel) {
                serverLevel.method_14199(
                    class_2398.field_11231,
                    player.method_23317(), player.method_23318() + 1.5, player.method_23321(),
                    3, 0.3, 0.3, 0.3, 0.0
                );
            }
        }
    }

    /**
     * Reached only on multiples of 20, so the golden radiance shows once a second. The check below
     * is true on every second call, which adds the burst every 40 ticks.
     */
    private void spawnDivineParticles(class_3222 player) {
        if (!(player.method_37908() instanceof class_3218 serverLevel)) return;

        class_243 pos = player.method_19538();

        // Golden radiance
        serverLevel.method_14199(
            class_2398.field_11220,
            pos.field_1352, pos.field_1351 + 1, pos.field_1350,
            2, 0.3, 0.5, 0.3, 0.05
        );

        // Occasional extra burst
        if (player.field_6012 % 40 == 0) {
            serverLevel.method_14199(
                class_2398.field_11215,
                pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                5, 0.3, 0.3, 0.3, 0.3
            );
        }
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5555(entity, attributes, amplifier);

        // Divine arrival visual
        if (entity instanceof class_3222 player && player.method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_14199(
                class_2398.field_11220,
                player.method_23317(), player.method_23318() + 1, player.method_23321(),
                30, 0.5, 1.0, 0.5, 0.1
            );
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Returning true for every duration and amplifier makes method_5572 run on each tick, so
        // the helpers do their own timing through field_6012.
        return true;
    }
}
