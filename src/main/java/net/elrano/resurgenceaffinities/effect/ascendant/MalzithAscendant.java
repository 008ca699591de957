/*
 * A status effect for server players whose every update stacks several buffs, each gated by the
 * player's tick counter. These are fire resistance and strength upkeep with extinguishing, a
 * life-draining pulse on nearby class_1588 mobs every 40 ticks, extra buffs in any dimension whose
 * id contains "nether", hunger-scaled strength with food top-ups, an upward push in lava, and
 * particles every 10 ticks. method_5572 calls the helpers in a fixed order and passes the
 * "malzith" power multiplier to the drain and Nether helpers. method_5552 returning true keeps
 * method_5572 running, and method_5555 adds a particle burst on apply.
 */
package net.elrano.resurgenceaffinities.effect.ascendant;

import net.elrano.resurgenceaffinities.config.blessings.BlessingsConfig;
import net.elrano.resurgenceaffinities.effect.ascendant.base.AscendantStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

public class MalzithAscendant extends AscendantStatusEffect {
    /**
     * A fixed string, so the modifier registered in the constructor carries the same identifier
     * every time the effect is constructed.
     */
    private static final String MODIFIER_UUID = "d8e5f9c3-7a4b-5d2e-9f7a-4c8e6b3d9f5a";

    public MalzithAscendant() {
        super(class_4081.field_18271, 0xFFFF6347);
        // Ties a fixed 3.0 modifier on field_23721 to this effect under MODIFIER_UUID, using
        // operation field_6328.
        this.method_5566(class_5134.field_23721, 
            MODIFIER_UUID, 3.0, class_1322.class_1323.field_6328);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            // The rules are looked up by the lowercase id "malzith" on every update; of the
            // helpers, only the drain amount uses the multiplier.
            BlessingsConfig.GodBlessingRules rules = BlessingsConfig.INSTANCE.getRulesForGod("malzith");
            double powerMultiplier = rules.blessing_power_multiplier;
            
            // Infernal Authority - Fire immunity, strength and extinguishing
            applyInfernalPowers(player, amplifier);
            
            // Blood Thirst - Lifesteal aura affects nearby enemies
            if (player.field_6012 % 40 == 0) {
                // Runs on ticks 0, 40, 80 and so on; with amplifier 1 and multiplier 1.0, each
                // pulse drains 0.75 from up to five mobs and heals the player 0.375 per mob.
                applyLifeStealAura(player, amplifier, powerMultiplier);
            }
            
            // Nether Dominance - Bonus powers in Nether dimension
            applyNetherDominance(player, amplifier, powerMultiplier);
            
            // Soul Hunger - Hunger affects power level
            applySoulHunger(player, amplifier);
            
            // Visual effects
            if (player.field_6012 % 10 == 0) {
                // Called only on every tenth tick, so the helper's own % 30 check fires on every
                // third call: ticks 0, 30, 60.
                spawnInfernalParticles(player);
            }
            
            // Lava buoyancy (player is kept from sinking in lava)
            applyLavaWalking(player);
        }
    }

    /**
     * Left empty; this effect does all of its per-update work in the method_5572 override.
     */
    @Override
    protected void onTick(class_1309 entity, int amplifier) {
    }
    
    /**
     * Each step has its own timing: fire resistance is re-added only when absent, strength every
     * 20 ticks with an 80-tick duration so it outlasts the gap, and burning is cleared on every
     * update.
     */
    private void applyInfernalPowers(class_3222 player, int amplifier) {
        // Fire Resistance (permanent)
        if (!player.method_6059(class_1294.field_5918)) {
            // 200 ticks; because of the method_6059 check it is re-added on the first update after
            // it has run out, not on every tick.
            player.method_6092(new class_1293(
                class_1294.field_5918, 200, 0, true, false, false
            ));
        }
        
        // Infernal Strength - refreshed every second
        if (player.field_6012 % 20 == 0) {
            player.method_6092(new class_1293(
                class_1294.field_5910, 80, amplifier, true, false, true
            ));
        }
        
        // Put out any flames on the player
        if (player.method_5809()) {
            player.method_20803(0);
        }
    }
    
    /**
     * The radius is 5 + amplifier; the drain is (0.5 + 0.25 * amplifier) * powerMultiplier, so
     * amplifier 2 with multiplier 1.5 gives 1.5 damage and heals 0.75 per mob.
     */
    private void applyLifeStealAura(class_3222 player, int amplifier, double powerMultiplier) {
        int radius = 5 + amplifier;
        float drainAmount = (float)((0.5f + amplifier * 0.25f) * powerMultiplier);
        
        int mobsHit = 0;
        // Only living class_1588 entities are selected, in the order method_8390 returns them; the
        // loop stops after the fifth, so healing per pulse is at most five times half the drain.
        for (class_1309 entity : player.method_37908()
            .method_8390(class_1309.class, 
                player.method_5829().method_1014(radius),
                e -> e instanceof class_1588 && e.method_5805())) {
            
            // Drain life from nearby enemies
            entity.method_5643(player.method_48923().method_48831(), drainAmount);
            // The player heals half the drain for each selected mob, whatever value method_5643
            // returns.
            player.method_6025(drainAmount * 0.5f);
            
            // Drain particles
            if (player.method_37908() instanceof class_3218 serverWorld) {
                class_243 mobPos = entity.method_19538();
                // Three particles at the mob's mid-height, which is its position plus half of
                // method_17682.
                serverWorld.method_14199(class_2398.field_23114, 
                    mobPos.field_1352, mobPos.field_1351 + entity.method_17682() / 2, mobPos.field_1350, 3, 0.2, 0.2, 0.2, 0.1);
            }
            
            // Limit mob targets to prevent lag
            mobsHit++;
            if (mobsHit >= 5) break;
        }
        
        // Absorption when successfully draining
        if (mobsHit > 0) {
            // Applied once per pulse, and only when at least one mob was selected; 100 ticks
            // outlasts the 40-tick gap between pulses.
            player.method_6092(new class_1293(
                class_1294.field_5898, 100, 0, true, false, true
            ));
        }
    }
    
    /**
     * The dimension is detected by substring, so any dimension id containing "nether" counts,
     * whatever its namespace.
     */
    private void applyNetherDominance(class_3222 player, int amplifier, double powerMultiplier) {
        // Check if in Nether dimension
        boolean inNether = player.method_37908().method_27983().method_29177().toString().contains("nether");
        
        // Every 20 ticks this adds four 80-tick effects; the strength here is amplifier + 1, one
        // level above what applyInfernalPowers gives on the same tick, and it runs after that
        // call.
        if (inNether && player.field_6012 % 20 == 0) {
            // Strength, resistance, speed and regeneration in Nether
            player.method_6092(new class_1293(
                class_1294.field_5910, 80, amplifier + 1, true, false, true
            ));
            player.method_6092(new class_1293(
                class_1294.field_5907, 80, amplifier, true, false, true
            ));
            // This one stays at level 1 whatever the amplifier is.
            player.method_6092(new class_1293(
                class_1294.field_5904, 80, 1, true, false, true
            ));
            player.method_6092(new class_1293(
                class_1294.field_5924, 80, amplifier, true, false, true
            ));
            
            // Nether blocks provide an additional effect
            class_2338 below = player.method_24515().method_10074();
            // Matches a substring of the lowercased string form of the block under the player's
            // block position, so any block whose string contains these words counts.
            String blockId = player.method_37908().method_8320(below).method_26204().toString().toLowerCase();
            if (blockId.contains("netherrack") || blockId.contains("blackstone") || 
                blockId.contains("basalt") || blockId.contains("nether")) {
                player.method_6092(new class_1293(
                    class_1294.field_5917, 80, 1, true, false, true
                ));
            }
            
            // Particles in the Nether
            if (player.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_22246, 
                    player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 
                    5, 0.3, 0.5, 0.3, 0.02);
            }
        }
    }
    
    /**
     * Hunger is read once, so both checks below see the same value; it feeds the (10 - hunger) / 3
     * level below.
     */
    private void applySoulHunger(class_3222 player, int amplifier) {
        // Power scales with hunger
        int hunger = player.method_7344().method_7586();
        
        // Below 10, every 60 ticks the level is (10 - hunger) / 3, capped at amplifier + 1: hunger
        // 4 gives 2 and hunger 8 gives 0. On these ticks this runs after the other strength grants
        // of the same update.
        if (hunger < 10 && player.field_6012 % 60 == 0) {
            // Lower hunger = stronger effects
            int bonusLevel = (10 - hunger) / 3;
            player.method_6092(new class_1293(
                class_1294.field_5910, 100, Math.min(bonusLevel, amplifier + 1), false, false, true
            ));
        }
        
        // Restore a little food while below 18
        if (player.field_6012 % 100 == 0 && hunger < 18) {
            // Every 100 ticks while hunger is below 18, calls method_7585(1, 0.3f); a tick such as
            // 300 meets both this check and the 60-tick one.
            player.method_7344().method_7585(1, 0.3f);
        }
    }
    
    private void applyLavaWalking(class_3222 player) {
        if (player.method_5771()) {
            // Effect kept up while in lava
            if (!player.method_6059(class_1294.field_5906)) {
                // 40 ticks, re-added only when absent, so it keeps renewing while the player stays
                // in lava.
                player.method_6092(new class_1293(
                    class_1294.field_5906, 40, 0, true, false, false
                ));
            }
            
            // Push upward instead of sinking
            class_243 velocity = player.method_18798();
            // Only downward motion is replaced by an upward 0.1 that keeps the horizontal parts,
            // so a rising or still player is left as is.
            if (velocity.field_1351 < 0) {
                player.method_18800(velocity.field_1352, 0.1, velocity.field_1350);
                // The player moves on its client, so the new velocity is marked to be sent there.
                player.field_6037 = true;
            }
        }
    }
    
    /**
     * Runs only on a class_3218; each call spawns two particles, plus five more on ticks divisible
     * by 30.
     */
    private void spawnInfernalParticles(class_3222 player) {
        if (player.method_37908() instanceof class_3218 serverWorld) {
            class_243 pos = player.method_19538();
            
            // Fire particles around the player
            serverWorld.method_14199(class_2398.field_11240, 
                pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 
                2, 0.3, 0.3, 0.3, 0.01);
            
            // Extra particles every 30 ticks
            if (player.field_6012 % 30 == 0) {
                serverWorld.method_14199(class_2398.field_22246, 
                    pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 
                    5, 0.3, 0.5, 0.3, 0.02);
            }
        }
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5555(entity, attributes, amplifier);
        // Both checks are needed: non-players and client worlds get no particle burst.
        if (entity instanceof class_3222 player && player.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_22246,
                player.method_23317(), player.method_23318() + 1, player.method_23321(), 40, 0.5, 1, 0.5, 0.1);
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Keeps method_5572 running on every update, whatever the duration or amplifier.
        return true;
    }
}
