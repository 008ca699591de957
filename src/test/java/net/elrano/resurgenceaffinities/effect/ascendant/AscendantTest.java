/*
 * Checks the six ascendant effects from EffectRegistry, both as they tick and as hits come in, on
 * players that share one booted world. Each player stands at its own x so that each effect's area
 * work reaches only its own zombies. The ascendant helper connects a player, pledges it if a god
 * is given, places it, and applies the effect. hitsTaken restores health to 20 before every hit
 * and counts the hits that lowered it. The damage tests depend on the player's pledge as well as
 * the effect, and on world.lightLevel and the dimension, which they set and restore.
 */
package net.elrano.resurgenceaffinities.effect.ascendant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.elrano.resurgenceaffinities.registry.EffectRegistry;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.more_rpg_classes.custom.MoreSpellSchools;
import org.junit.jupiter.api.Test;

/** J26: the ascendant effects while they tick, and the ascendant damage handler. */
class AscendantTest {
    /**
     * Booted once for the whole class, so every test shares this world, and player names and x
     * positions must never repeat.
     */
    static final Host host = Host.boot("Ascender");
    static final class_3218 world = host.server.method_30002();

    /** A new player at x holding the ascendant effect, pledged to {@code god} when it is not null. */
    static class_3222 ascendant(String name, String god, class_1291 effect, double x) {
        class_3222 player = host.connect(name);
        if (god != null) host.runAs(player, "affinities pledge " + god);
        player.method_20620(x, 0, 0);
        // Lasts 2000 ticks at amplifier 0, well past the 100 ticks the first test runs.
        player.method_6092(new class_1293(effect, 2000, 0));
        return player;
    }

    static class_1642 zombie(double x) {
        class_1642 zombie = class_1299.field_6051.method_5883(world);
        zombie.method_20620(x, 0, 0);
        world.method_8649(zombie);
        return zombie;
    }

    static int amplifier(class_1309 entity, class_1291 effect) {
        class_1293 instance = entity.method_6112(effect);
        // Returns -1 when the effect is absent, so 0 means present at the lowest amplifier.
        return instance == null ? -1 : instance.method_5578();
    }

    /** How many of the hits took health; health is restored after each. */
    static int hitsTaken(class_3222 player, int hits) {
        // The attacker stands one block along x from the player, inside reach.
        class_1642 attacker = zombie(player.method_23317() + 1);
        int taken = 0;
        for (int i = 0; i < hits; i++) {
            player.method_6033(20f);
            player.method_5643(world.method_48963().mobAttack(attacker), 1f);
            // A hit counts only if health fell below the 20 it was reset to; a dodged or ignored
            // hit leaves exactly 20.
            if (player.method_6032() < 20f) taken++;
        }
        attacker.method_31472();
        return taken;
    }

    @Test
    void ascendantsActWhileTheyTick() {
        class_3222 aureon = ascendant("AscAureon", null, EffectRegistry.ASCENDANT_AUREON, 100);
        // One zombie stands 1.5 blocks from the Aureon player and one 6 blocks away, to show the
        // aura reaches the first and not the second.
        class_1642 close = zombie(101.5), away = zombie(106);
        class_3222 malzith = ascendant("AscMalzith", null, EffectRegistry.ASCENDANT_MALZITH, 200);
        class_1642 prey = zombie(203);
        malzith.method_5639(5);
        class_3222 orveth = ascendant("AscOrveth", null, EffectRegistry.ASCENDANT_ORVETH, 300);
        // Health 8 is low enough for the strength check below, and the effect added next is the
        // one expected to be purified.
        orveth.method_6033(8f);
        orveth.method_6092(new class_1293(class_1294.field_5899, 600, 0));
        class_3222 xalzyra = ascendant("AscXalzyra", null, EffectRegistry.ASCENDANT_XALZYRA, 400);
        // Moved below y 0 so the slow-falling check applies.
        xalzyra.method_20620(400, -5, 0);
        class_3222 ithren = ascendant("AscIthren", null, EffectRegistry.ASCENDANT_ITHREN, 500);
        class_3222 vaelmir = ascendant("AscVaelmir", null, EffectRegistry.ASCENDANT_VAELMIR, 600);
        vaelmir.method_6092(new class_1293(class_1294.field_38092, 600, 0));
        // Every check below reads the state after these 100 ticks.
        host.tick(100);

        assertEquals(0, amplifier(aureon, class_1294.field_5917));
        assertEquals(0, amplifier(aureon, class_1294.field_5926));
        assertTrue(close.method_6059(class_1294.field_5909));
        assertFalse(away.method_6059(class_1294.field_5909));

        assertFalse(malzith.method_5809()); // flames put out
        assertTrue(malzith.method_6059(class_1294.field_5918) && malzith.method_6059(class_1294.field_5910));
        assertTrue(prey.method_6032() < 20f); // drained by the aura
        assertTrue(malzith.method_6059(class_1294.field_5898));
        // The value of 4.0 is the attribute with the Malzith ascendant applied.
        assertEquals(4.0, malzith.method_26825(class_5134.field_23721));

        assertFalse(orveth.method_6059(class_1294.field_5899)); // purified
        assertTrue(orveth.method_6059(class_1294.field_5907) && orveth.method_6059(class_1294.field_5924));
        assertEquals(1, amplifier(orveth, class_1294.field_5910)); // low health: strength
        assertTrue(orveth.method_6032() > 8f); // healing aura
        assertEquals(3.0, orveth.method_26825(class_5134.field_23725));

        assertTrue(xalzyra.method_6059(class_1294.field_5906)); // slow falling below y 0
        assertEquals(24f, xalzyra.method_6063());

        // The Aureon player has no water bonus, so the difference isolates Ithren's +10, and
        // removing the effect must bring Ithren back to Aureon's value.
        assertEquals(10.0, ithren.method_26825(MoreSpellSchools.WATER.attribute)
                - aureon.method_26825(MoreSpellSchools.WATER.attribute));
        ithren.method_6016(EffectRegistry.ASCENDANT_ITHREN);
        assertEquals(aureon.method_26825(MoreSpellSchools.WATER.attribute), ithren.method_26825(MoreSpellSchools.WATER.attribute));

        assertTrue(vaelmir.method_6112(class_1294.field_5925).method_5584() > 200); // renewed before it flickers
        assertFalse(vaelmir.method_6059(class_1294.field_38092));
        // The value is 0.115 with the effect and 0.1 after removal, so the effect adds 0.015 and
        // takes it away again when removed.
        assertEquals(0.115, vaelmir.method_26825(class_5134.field_23719), 1e-9);
        vaelmir.method_6016(EffectRegistry.ASCENDANT_VAELMIR);
        assertFalse(vaelmir.method_6059(class_1294.field_5925));
        assertEquals(0.1, vaelmir.method_26825(class_5134.field_23719), 1e-9);
    }

    @Test
    void vaelmirDodgesSomeHitsInTheDark() {
        class_3222 vaelmir = ascendant("AscDodger", "vaelmir", EffectRegistry.ASCENDANT_VAELMIR, 700);
        // At light 15 all 100 hits land; at light 7 some are dodged, so between 101 and 199 of the
        // 200 must land.
        assertEquals(100, hitsTaken(vaelmir, 100)); // in the light every hit lands
        world.lightLevel = 7;
        try {
            int taken = hitsTaken(vaelmir, 200);
            assertTrue(taken > 100 && taken < 200, "taken " + taken);
            assertTrue(vaelmir.method_6059(class_1294.field_5905)); // a dodge turns it invisible
        } finally {
            // Restored even on failure, so other tests keep full light.
            world.lightLevel = 15;
        }
    }

    @Test
    void xalzyraIgnoresVoidDamageAndDodgesProjectiles() {
        class_3222 xalzyra = ascendant("AscVoid", "xalzyra", EffectRegistry.ASCENDANT_XALZYRA, 800);
        // The pledged Xal'Zyra player loses none of the 5 out-of-world damage.
        xalzyra.method_5643(world.method_48963().outOfWorld(), 5f);
        assertEquals(20f, xalzyra.method_6032());
        assertEquals(50, hitsTaken(xalzyra, 50)); // other hits land outside the End
        // About 30 % of projectile hits are dodged at amplifier 0.
        class_1676 arrow = new class_1676((class_1299) class_1299.field_6051, world) {};
        int dodged = 0;
        for (int i = 0; i < 100; i++) {
            xalzyra.method_6033(20f);
            xalzyra.method_5643(world.method_48963().arrow(arrow, null), 1f);
            if (xalzyra.method_6032() == 20f) dodged++;
        }
        // The bounds of 10 to 60 around the expected 30 leave room for chance over 100 tries.
        assertTrue(dodged > 10 && dodged < 60, "dodged " + dodged);
        // In the End any hit may be dodged, to where the feet and head have room: here only the
        // layer between a floor and a ceiling.
        host.travel(xalzyra, "minecraft:the_end");
        class_1937 end = xalzyra.method_37908();
        // Blocks at y -1 and y 2 across an 11 by 11 area around x 800 leave only y 0 and 1 free,
        // so any dodge must land with the feet at y 0.
        for (int x = 795; x <= 805; x++)
            for (int z = -5; z <= 5; z++) {
                end.method_8501(new class_2338(x, -1, z), class_2246.field_10566.method_9564());
                end.method_8501(new class_2338(x, 2, z), class_2246.field_10566.method_9564());
            }
        int moved = 0;
        for (int i = 0; i < 200; i++) {
            // Placed back at the centre before every hit, so a dodge shows up as a change in x
            // alone.
            xalzyra.method_20620(800.5, 0, 0.5);
            xalzyra.method_6033(20f);
            xalzyra.method_5643(end.method_48963().method_48831(), 1f);
            if (xalzyra.method_23317() != 800.5) {
                moved++;
                assertEquals(0, xalzyra.method_24515().method_10264());
            }
        }
        assertTrue(moved > 0);
        // Pledged elsewhere, the effect alone does not protect.
        class_3222 other = ascendant("AscNotPledged", "aureon", EffectRegistry.ASCENDANT_XALZYRA, 900);
        other.method_5643(world.method_48963().outOfWorld(), 5f);
        assertEquals(15f, other.method_6032());
    }
}
