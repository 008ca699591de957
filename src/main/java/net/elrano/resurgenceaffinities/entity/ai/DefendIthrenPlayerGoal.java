/*
 * Mob goal that sets an animal's attack target to the method_6065 entity of a nearby player who
 * has an ithren TierStatusEffect of tier 7 or higher. method_6264 scans for such players and
 * records that entity and the player's method_6117 value. method_6269 then passes the recorded
 * entity to method_5980 before the superclass start runs.
 */
package net.elrano.resurgenceaffinities.entity.ai;

import java.util.EnumSet;
import java.util.List;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1405;
import net.minecraft.class_1429;
import net.minecraft.class_238;
import net.minecraft.class_3222;

public class DefendIthrenPlayerGoal extends class_1405 {
    
    private final class_1429 animal;
    private class_1309 attacker;
    /**
     * Holds the method_6117 value from the last trigger, so the same value on a later scan does
     * not start the goal again; it starts at 0.
     */
    private int lastAttackedTime;

    public DefendIthrenPlayerGoal(class_1429 animal) {
        super(animal, false);
        this.animal = animal;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        // Find nearby Ithren T7 players
        class_238 searchBox = this.animal.method_5829().method_1014(15.0);
        List<class_3222> players = this.animal.method_37908().method_8390(
            class_3222.class, 
            searchBox,
            this::hasIthrenT7
        );
        
        for (class_3222 player : players) {
            // Check if player was recently attacked
            class_1309 playerAttacker = player.method_6065();
            if (playerAttacker != null && player.method_6117() != this.lastAttackedTime) {
                this.attacker = playerAttacker;
                this.lastAttackedTime = player.method_6117();
                return true;
            }
        }
        
        return false;
    }

    @Override
    public void method_6269() {
        // Set attack target
        this.animal.method_5980(this.attacker);
        super.method_6269();
    }

    /**
     * True when any active effect is a TierStatusEffect with god id ithren and tier 7 or higher;
     * other effects are ignored.
     */
    private boolean hasIthrenT7(class_3222 player) {
        return player.method_6026().stream()
            .anyMatch(effect -> {
                class_1291 statusEffect = effect.method_5579();
                if (statusEffect instanceof TierStatusEffect tierEffect) {
                    return "ithren".equals(tierEffect.getGodId()) && tierEffect.getTier() >= 7;
                }
                return false;
            });
    }
}
