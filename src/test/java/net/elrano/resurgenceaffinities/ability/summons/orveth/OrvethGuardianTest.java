/*
 * Drives Orveth's summon through the ability key as a client player would. Reputation set by admin
 * command decides whether the tier allows it, and the test follows the golem through its cooldown
 * and its lifespan, including a spell out of the world.
 */
package net.elrano.resurgenceaffinities.ability.summons.orveth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.elrano.resurgenceaffinities.ability.AbilityKeyHandler;
import net.minecraft.class_1439;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** J27: V summons Orveth's guardian at tier 6+, with a cooldown, and it leaves after its lifespan. */
class OrvethGuardianTest {
    static final Host host = Host.boot("Guarded");

    static List<class_1439> golems(class_3222 player) {
        // Finds golems in the player's bounding box grown by 5 in every direction.
        return player.method_37908().method_8390(class_1439.class, player.method_5829().method_1014(5), g -> true);
    }

    @Test
    void abilityKeySummonsAGuardianThatLeavesAfterItsLifespan() {
        host.run("affinities pledge orveth");
        host.run("affinities admin set Guarded orveth 4999");
        host.press(AbilityKeyHandler.abilityKey);
        host.tick(1);
        assertTrue(golems(host.player).isEmpty()); // tier 5: refused

        // Raising the reputation by one, to 5000, crosses into tier 6, the first tier that may
        // summon.
        host.run("affinities admin set Guarded orveth 5000");
        host.press(AbilityKeyHandler.abilityKey);
        host.tick(1);
        List<class_1439> summoned = golems(host.player);
        assertEquals(1, summoned.size());
        class_1439 golem = summoned.get(0);
        // The guardian appears exactly 2 blocks along x from the player.
        assertEquals(2.0, golem.method_23317() - host.player.method_23317());
        assertTrue(golem.method_6496());
        assertTrue(host.shown.contains("Summoned a guardian!"));

        host.press(AbilityKeyHandler.abilityKey);
        host.tick(1);
        // The second press, one tick later, is refused with the remaining cooldown and summons
        // nothing new.
        assertTrue(host.shown.contains("Guardian is on cooldown: 599s remaining"), host.shown.toString());
        assertEquals(List.of(golem), golems(host.player));

        // Its chunk unloads for a while and loads again: it still leaves once its lifespan is over.
        host.player.method_37908().removeEntity(golem);
        host.tick(100);
        host.player.method_37908().method_8649(golem);
        host.tick(5897); // 6000 ticks after the summon it is still there
        assertTrue(golem.method_5805());
        host.tick(1);
        assertTrue(golems(host.player).isEmpty());
        assertTrue(host.shown.contains("Your Guardian Spirit has returned to nature."));
    }

    @Test
    void guardianHealthScalesWithTier() {
        // A fresh host, so the first test's cooldown and golem cannot interfere.
        Host host = Host.boot("Warden");
        host.run("affinities pledge orveth");
        host.run("affinities admin set Warden orveth 5000"); // tier 6: twice the golem's 100
        host.press(AbilityKeyHandler.abilityKey);
        host.tick(1);
        class_1439 golem = golems(host.player).get(0);
        // Both maximum and current health are doubled, not only the maximum.
        assertEquals(200f, golem.method_6063());
        assertEquals(200f, golem.method_6032());
    }
}
