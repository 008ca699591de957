/*
 * Runs End-themed upkeep for a player who holds this effect. method_5552 always returns true, so
 * method_5572 runs on each tick, reads this god's multiplier from BlessingsConfig, calls the
 * void-walking, End resonance and hunger helpers in turn, and spawns particles every 20 ticks.
 * Each helper times itself on field_6012 and grants short effects that are renewed before or as
 * they lapse. A flat attribute bonus comes from the constructor, with particle and sound cues when
 * the effect is gained and removed.
 */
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

/**
 * Xal'Zyra Ascendant Effect
 *
 * - Void Walker: Slow falling below Y=0 or in the End, no levitation in the End
 * - Ender Resonance: Enhanced powers in the End and near end blocks
 * - Void Hunger: Restores hunger at low health
 */
public class XalZyraAscendant extends AscendantStatusEffect {
    /**
     * Fixed key, so each grant of the effect registers its attribute bonus under the same
     * identifier.
     */
    private static final String MODIFIER_UUID = "b9e3f7d5-8c4a-5b2f-ae6d-3c9e7f5b8d4a";

    /**
     * Sets the category, the ARGB colour and a flat 4.0 attribute modifier; the superclass applies
     * it when the effect is gained and removes it when the effect ends.
     */
    public XalZyraAscendant() {
        super(class_4081.field_18271, 0xFF9370DB); // Purple for void/ender

        // Max health boost (+4)
        this.method_5566(
            class_5134.field_23716,
            MODIFIER_UUID,
            4.0,
            class_1322.class_1323.field_6328
        );
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Non-server players and other entities get nothing, because every helper expects a
        // class_3222.
        if (!(entity instanceof class_3222 player)) return;

        class_1937 level = player.method_37908();
        class_2338 pos = player.method_24515();

        // Get god-specific rules
        BlessingsConfig.GodBlessingRules rules = BlessingsConfig.INSTANCE.getRulesForGod("xalzyra");
        double powerMultiplier = rules.blessing_power_multiplier;

        // Apply Ascendant effects
        applyVoidWalker(player, amplifier);
        applyEnderResonance(player, amplifier, powerMultiplier);
        applyVoidHunger(player, amplifier, powerMultiplier);

        // Void particles
        if (player.field_6012 % 20 == 0) {
            // spawnVoidParticles is only reached on multiples of 20, so its own every-60-tick
            // check is true on every third call.
            spawnVoidParticles(player);
        }
    }

    // Ticking is handled directly in method_5572
    @Override
    protected void onTick(class_1309 entity, int amplifier) {}

    /**
     * There are two triggers. One is a dimension id containing "the_end", matched as a substring,
     * so a dimension in any namespace named that way counts. The other is a position below Y 0,
     * which covers the low reaches of any world whose build range dips below zero.
     */
    private void applyVoidWalker(class_3222 player, int ascendantTier) {
        boolean inEnd = player.method_37908().method_27983().method_29177().toString().contains("the_end");
        boolean underY0 = player.method_23318() < 0;

        // Apply Slow Falling under Y=0 or in the End
        if (underY0 || inEnd) {
            // Only added when absent, so the 100-tick effect runs out in full and is added again
            // on the next tick it is missing, rather than being topped up.
            if (!player.method_6059(class_1294.field_5906)) {
                player.method_6092(new class_1293(
                    class_1294.field_5906,
                    100, // 5 seconds, refreshed
                    0,
                    true,
                    false,
                    true
                ));
            }
        }

        // Remove levitation in the End
        if (inEnd && player.method_6059(class_1294.field_5902)) {
            // Levitation is stripped on every tick in the End, so a new source of it is undone the
            // following tick.
            player.method_6016(class_1294.field_5902);
        }
    }

    /**
     * In the End, every 20 ticks it grants three 80-tick effects, renewed before they lapse.
     * Strength is capped with Math.min, so tier 0 gives amplifier 0 and tier 2 or more gives 1.
     */
    private void applyEnderResonance(class_3222 player, int ascendantTier, double powerMultiplier) {
        boolean inEnd = player.method_37908().method_27983().method_29177().toString().contains("the_end");

        if (inEnd && player.field_6012 % 20 == 0) {
            // Enhanced powers in the End
            int strengthLevel = Math.min(1, ascendantTier); // Max Strength II
            player.method_6092(new class_1293(
                class_1294.field_5910,
                80,
                strengthLevel,
                true,
                false,
                true
            ));

            player.method_6092(new class_1293(
                class_1294.field_5907,
                80,
                0, // Resistance I
                true,
                false,
                true
            ));

            player.method_6092(new class_1293(
                class_1294.field_5904,
                80,
                0, // Speed I
                true,
                false,
                true
            ));

            // Ender particles
            if (player.method_37908() instanceof class_3218 serverLevel) {
                serverLevel.method_14199(
                    class_2398.field_11214,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    5, 0.5, 0.5, 0.5, 0.5
                );
            }
        }

        // Regeneration near end stone, obsidian or purpur
        if (player.field_6012 % 40 == 0) {
            // Scanned every 40 ticks rather than on each tick, because the 3,3,3 range walks a
            // 7×7×7 cube of 343 positions around the player's block.
            class_2338 pos = player.method_24515();
            boolean nearVoid = false;

            for (class_2338 checkPos : class_2338.method_25996(pos, 3, 3, 3)) {
                String blockName = player.method_37908().method_8320(checkPos).method_26204().toString();
                // Substring matching on the block's string form also catches variants, such as end
                // stone bricks or crying obsidian; the loop stops at the first match.
                if (blockName.contains("end_stone") || blockName.contains("obsidian") || blockName.contains("purpur")) {
                    nearVoid = true;
                    break;
                }
            }

            if (nearVoid) {
                // Lasting 60 ticks and renewed every 40, this stays up for as long as such a block
                // remains in range.
                player.method_6092(new class_1293(
                    class_1294.field_5924,
                    60,
                    0, // Regeneration I
                    true,
                    false,
                    true
                ));
            }
        }
    }

    /**
     * Every 100 ticks, when the player is below half health and has a food level under 20, adds 1
     * + tier food points with a 0.5 saturation modifier; tier 2 restores 3.
     */
    private void applyVoidHunger(class_3222 player, int ascendantTier, double powerMultiplier) {
        // Restore hunger when at low health
        if (player.field_6012 % 100 == 0) {
            // This is float division, so 9 of 20 health gives 0.45, which qualifies.
            float healthPercent = player.method_6032() / player.method_6063();

            if (healthPercent < 0.5f && player.method_7344().method_7586() < 20) {
                // Restore hunger when desperate
                int hungerRestore = 1 + ascendantTier;
                player.method_7344().method_7585(hungerRestore, 0.5f);

                // Void feeding particles
                if (player.method_37908() instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(
                        class_2398.field_11249,
                        player.method_23317(), player.method_23318() + 1, player.method_23321(),
                        10, 0.3, 0.5, 0.3, 0.1
                    );
                }
            }
        }
    }

    /**
     * At most once per 200 ticks, a 30% roll raises field_6008 to at least 10 without lowering a
     * larger value, then shows 20 particles and plays a sound at the player's position.
     */
    private void applyEndermanDodge(class_3222 player, int ascendantTier) {
        // Occasionally grants brief invulnerability frames

        if (player.field_6012 % 200 == 0) { // Every 10 seconds
            // Enhanced invulnerability frames
            if (player.method_6051().method_43057() < 0.3f) { // 30% chance
                player.field_6008 = Math.max(player.field_6008, 10);

                // Teleport particles
                if (player.method_37908() instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(
                        class_2398.field_11214,
                        player.method_23317(), player.method_23318() + 1, player.method_23321(),
                        20, 0.5, 1.0, 0.5, 1.0
                    );
                }

                // A null first argument excludes no player, so the holder hears the sound as well.
                player.method_37908().method_8396(
                    null,
                    player.method_24515(),
                    class_3417.field_14879,
                    class_3419.field_15248,
                    0.3f,
                    1.0f
                );
            }
        }
    }

    private void spawnVoidParticles(class_3222 player) {
        if (!(player.method_37908() instanceof class_3218 serverLevel)) return;

        class_243 pos = player.method_19538();

        // Void particles whenever
        serverLevel.method_14199(
            class_2398.field_11214,
            pos.field_1352, pos.field_1351 + 1, pos.field_1350,
            3, 0.3, 0.5, 0.3, 0.5
        );

        // Occasional void bubbles
        if (player.field_6012 % 60 == 0) {
            serverLevel.method_14199(
                class_2398.field_11216,
                pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                5, 0.3, 0.3, 0.3, 0.02
            );
        }
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        // The superclass call applies the constructor's modifier. The 50- and 20-particle bursts
        // need a server world, so they are skipped in any other world.
        super.method_5555(entity, attributes, amplifier);

        // Dramatic void awakening particles
        if (entity instanceof class_3222 player && player.method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_14199(
                class_2398.field_11214,
                player.method_23317(), player.method_23318() + 1, player.method_23321(),
                50, 0.5, 1.0, 0.5, 1.0
            );

            serverLevel.method_14199(
                class_2398.field_11216,
                player.method_23317(), player.method_23318() + 1, player.method_23321(),
                20, 0.5, 1.0, 0.5, 0.1
            );
        }
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        // The superclass call removes the attribute bonus; the retreat sound then plays at the
        // player's block position for everyone nearby.
        super.method_5562(entity, attributes, amplifier);

        // Void retreat sound
        if (entity instanceof class_3222 player) {
            player.method_37908().method_8396(
                null,
                player.method_24515(),
                class_3417.field_14981,
                class_3419.field_15248,
                0.3f,
                0.8f
            );
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Always true, so method_5572 runs on each tick and the helpers keep their own timing
        // through field_6012.
        return true;
    }
}
