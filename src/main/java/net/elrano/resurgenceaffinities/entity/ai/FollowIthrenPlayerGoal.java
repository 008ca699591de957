/*
 * Mob goal that makes an animal follow a nearby player who has an ithren TierStatusEffect of tier
 * 7 or higher. method_6264 runs its scan only after a 20-call countdown and picks the first match
 * as targetPlayer. method_6266 keeps the goal running while that player passes method_5805, stays
 * within 15 blocks and keeps the effect. On each tick, method_6268 turns the animal toward the
 * player and paths to them until within 3 blocks, and method_6270 clears the target.
 */
package net.elrano.resurgenceaffinities.entity.ai;

import java.util.EnumSet;
import java.util.List;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1291;
import net.minecraft.class_1352;
import net.minecraft.class_1429;
import net.minecraft.class_238;
import net.minecraft.class_3222;

public class FollowIthrenPlayerGoal extends class_1352 {
    
    private final class_1429 animal;
    private class_3222 targetPlayer;
    private int checkCooldown;
    private static final double FOLLOW_RANGE = 15.0;
    private static final double CLOSE_ENOUGH_RANGE = 3.0;
    private static final double SPEED = 1.0;

    public FollowIthrenPlayerGoal(class_1429 animal) {
        this.animal = animal;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // The cooldown is set to 20 after every scan, whether or not a player is found, so the
        // next 20 calls only count down and the 21st scans again.
        if (this.checkCooldown > 0) {
            this.checkCooldown--;
            return false;
        }
        
        this.checkCooldown = 20; // Check once per second
        
        // Find nearby Ithren T7 players
        class_238 searchBox = this.animal.method_5829().method_1014(FOLLOW_RANGE);
        List<class_3222> players = this.animal.method_37908().method_8390(
            class_3222.class,
            searchBox,
            this::hasIthrenT7
        );
        
        if (!players.isEmpty()) {
            // Takes the first player in the order the world query returns them; no nearest-player
            // sorting is applied.
            this.targetPlayer = players.get(0);
            return true;
        }
        
        return false;
    }

    @Override
    public boolean method_6266() {
        if (this.targetPlayer == null || !this.targetPlayer.method_5805()) {
            return false;
        }
        
        // Stop if too far away or player no longer has buff
        double distance = this.animal.method_5858(this.targetPlayer);
        // method_5858 is compared with FOLLOW_RANGE squared, 15 × 15 = 225, so the value it yields
        // is a squared distance.
        return distance < (FOLLOW_RANGE * FOLLOW_RANGE) && hasIthrenT7(this.targetPlayer);
    }

    @Override
    public void method_6270() {
        this.targetPlayer = null;
    }

    @Override
    public void method_6268() {
        if (this.targetPlayer == null) return;
        
        this.animal.method_5988().method_6226(this.targetPlayer, 10.0F, this.animal.method_5978());
        
        double distance = this.animal.method_5858(this.targetPlayer);
        
        // Also squared: beyond 3 blocks (a value above 9) the animal paths toward the player at
        // SPEED; inside that range it calls method_6340 on its navigation instead.
        if (distance > (CLOSE_ENOUGH_RANGE * CLOSE_ENOUGH_RANGE)) {
            this.animal.method_5942().method_6335(this.targetPlayer, SPEED);
        } else {
            this.animal.method_5942().method_6340();
        }
    }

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
