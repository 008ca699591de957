/*
 * Drives combat prayers through the game's own attack call (method_7324) and damage call
 * (method_5643), then checks anima, health, burn time and action-bar messages. Before each test
 * the shared player "Crusader" has no active prayers, is pledged to aureon at 9000, has 100 anima
 * and 20 health, and a new zombie stands one block away along x. The hits helper applies damage
 * sources one after another from full health, so the values it returns accumulate.
 */
package net.elrano.resurgenceaffinities.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.elrano.resurgencecore.data.server.PlayerAnimaData;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J16: attack, kill, damage-taken and low-health prayers, through the game's attack and damage paths. */
class CombatPrayerTest {
    static final Host host = Host.boot("Crusader");
    final class_3222 me = host.player;
    /**
     * Replaced before every test by pledged, so each test strikes a fresh zombie.
     */
    class_1642 zombie;

    @BeforeEach
    void pledged() {
        // Prayers left active by an earlier test would change every figure below, so they are
        // dropped first.
        host.run("affinities prayers deactivateall");
        host.run("affinities pledge aureon");
        host.run("affinities admin set Crusader aureon 9000");
        PlayerAnimaData.setAnima(me, 100);
        me.method_6033(20);
        zombie = new class_1642(class_1299.field_6051, me.method_37908());
        zombie.method_5814(me.method_23317() + 1, me.method_23318(), me.method_23321());
        me.method_37908().method_8649(zombie);
    }

    /**
     * The player's action-bar messages as plain text, in the order they arrived.
     */
    List<String> actionBar(class_3222 player) {
        return player.actionBar.stream().map(class_2561::getString).toList();
    }

    @Test
    void smiteDrainsTheStruckPlayersAnima() {
        class_3222 heretic = host.connect("Heretic");
        // This first blow lands with smite inactive and leaves anima at 100, so the drain comes
        // from the prayer and not from the attack.
        me.method_7324(heretic);
        assertEquals(100, PlayerAnimaData.getCurrentAnima(heretic));
        host.run("affinities prayers activate smite");
        me.method_7324(heretic);
        assertEquals(96, PlayerAnimaData.getCurrentAnima(heretic));
        assertEquals(List.of("Smite drained 4 anima!"), actionBar(heretic));
        me.method_7324(zombie);
        assertEquals(19f, zombie.method_6032()); // a mob has no anima: only the blow lands
    }

    @Test
    void smiteSaysNothingWhenTheDrainFails() {
        class_3222 pauper = host.connect("Pauper");
        host.run("affinities prayers activate smite");
        // Three anima is less than smite's drain of 4, so the drain fails entirely: anima stays 3
        // and no message is sent.
        PlayerAnimaData.setAnima(pauper, 3);
        me.method_7324(pauper);
        assertEquals(3, PlayerAnimaData.getCurrentAnima(pauper));
        assertEquals(List.of(), actionBar(pauper));
    }

    @Test
    void flamePrayersIgniteAndKillPrayersHeal() {
        class_3222 pyre = host.connect("Pyre");
        host.runAs(pyre, "affinities pledge malzith");
        host.run("affinities admin set Pyre malzith 9000");
        host.runAs(pyre, "affinities prayers activate ignis_brand");
        pyre.method_7324(zombie);
        assertEquals(60, zombie.method_20802());
        host.runAs(pyre, "affinities prayers activate infernal_wrath");
        pyre.method_7324(zombie);
        assertEquals(100, zombie.method_20802());

        host.runAs(pyre, "affinities prayers activate soul_burn");
        pyre.method_6033(10);
        zombie.method_6033(1);
        pyre.method_7324(zombie);
        assertTrue(zombie.method_31481());
        // Killing the zombie from 10 health leaves the attacker at 13, which is the 3 healed on
        // the kill.
        assertEquals(13f, pyre.method_6032());
    }

    @Test
    void protectionPrayersCutMatchingDamageTaken() {
        class_1282 melee = me.method_48923().mobAttack(zombie);
        class_1282 arrow = me.method_48923().arrow(zombie, zombie);
        class_1282 magic = me.method_48923().method_48831();
        host.run("affinities prayers activate protect_from_melee");
        // From 20 health each source deals 4. Melee is halved (20 to 18), while arrow (18 to 14)
        // and magic (14 to 10) hit in full.
        assertEquals(List.of(18f, 14f, 10f), hits(melee, arrow, magic));
        host.run("affinities prayers activate protect_from_projectiles");
        // Activating the projectile ward drops the melee ward: melee takes the full 4 (16), the
        // arrow takes 2 (14), magic takes 4 (10).
        assertEquals(List.of(16f, 14f, 10f), hits(melee, arrow, magic));
        host.run("affinities prayers activate protect_from_magic");
        // The magic ward in turn replaces the projectile ward: 16, then the arrow takes 4 (12),
        // then magic takes 2 (10).
        assertEquals(List.of(16f, 12f, 10f), hits(melee, arrow, magic));

        host.run("affinities pledge vaelmir");
        host.run("affinities admin set Crusader vaelmir 9000");
        host.run("affinities prayers deactivateall");
        host.run("affinities prayers activate crystal_ward");
        // Crystal ward halves all three kinds: 20, 18, 16, 14 in 2s.
        assertEquals(List.of(18f, 16f, 14f), hits(melee, arrow, magic));
    }

    /** Health after each hit of 4, from full health. */
    List<Float> hits(class_1282... sources) {
        // Health resets only once, before the whole run, not before each source.
        me.method_6033(20);
        return java.util.Arrays.stream(sources).map(s -> {
            me.method_5643(s, 4f);
            return me.method_6032();
        }).toList();
    }

    @Test
    void retributionFiresOnceEachTimeHealthFallsBelowATenth() {
        host.run("affinities prayers activate retribution");
        // 17 damage leaves 3, still above a tenth of 20 (which is 2), so the zombie is untouched.
        me.method_5643(me.method_48923().mobAttack(zombie), 17f);
        assertEquals(20f, zombie.method_6032());
        // 1.5 more leaves 1.5, under 2, so retribution fires once and strikes the zombie for 5 (20
        // to 15).
        me.method_5643(me.method_48923().mobAttack(zombie), 1.5f);
        assertEquals(15f, zombie.method_6032());
        assertEquals(List.of("Retribution!"), actionBar(me));
        // Still below a tenth, and retribution does not fire a second time.
        me.method_5643(me.method_48923().mobAttack(zombie), 0.5f);
        assertEquals(15f, zombie.method_6032());
        // Armed again once health recovers over a tick.
        me.method_6033(20);
        host.tick(1);
        // Once rearmed, 19 damage leaves 1, so it fires again and the zombie drops from 15 to 10.
        me.method_5643(me.method_48923().mobAttack(zombie), 19f);
        assertEquals(10f, zombie.method_6032());
    }
}
