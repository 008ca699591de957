/*
 * Runs /affinities prayers and its admin forms, stepping through each refusal of activation before
 * the successes. Every test shares the host player "Supplicant". Several tests change fields of
 * the shared PrayerConfig.INSTANCE and restore them in finally blocks to the values the other
 * tests expect: prayers enabled, min_anima_to_activate 1, deactivate_on_logout false, rock_skin
 * tier 2 and a tier modifier of 0. A test that leaves a setting changed would change the results
 * of later tests.
 */
package net.elrano.resurgenceaffinities.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import host.Host;
import net.elrano.resurgenceaffinities.config.prayer.PrayerConfig;
import net.elrano.resurgencecore.data.server.EdictData;
import net.elrano.resurgencecore.data.server.PlayerAnimaData;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** J13: /affinities prayers and its admin variants, with every refusal of activatePrayer. */
class PrayerCommandTest {
    static final Host host = Host.boot("Supplicant");

    @Test
    void activateGivesEachRefusalThenActivates() {
        class_3222 me = host.player;
        // Starts unpledged with nothing active, whatever earlier tests left behind.
        host.run("affinities prayers deactivateall");
        host.run("affinities renounce");
        // The pledge check answers first, even for a prayer that exists.
        assertEquals(List.of("You must be pledged to a god to use prayers."),
                host.run("affinities prayers activate thick_skin"));
        host.run("affinities pledge aureon");
        host.run("affinities admin set Supplicant aureon 150");
        assertEquals(List.of("Unknown prayer: halo"), host.run("affinities prayers activate halo"));
        assertEquals(List.of("Nature's Embrace is not granted by Aureon."),
                host.run("affinities prayers activate natures_embrace"));
        // A reputation of 150 is tier 1, and rock_skin needs tier 2.
        assertEquals(List.of("You need Reputation Tier 2 with aureon to use Rock Skin."),
                host.run("affinities prayers activate rock_skin"));
        host.run("affinities admin set Supplicant aureon 9000");
        // Even at 9000 reputation, piety stays refused until its edict combination is unlocked.
        assertEquals(List.of("Piety requires a specific edict combination to be shaped first."),
                host.run("affinities prayers activate piety"));
        // The rules object is changed in place, so the finally block must put enabled back.
        PrayerConfig.PrayerRules rules = PrayerConfig.INSTANCE.getRules("thick_skin");
        try {
            rules.enabled = false;
            assertEquals(List.of("Thick Skin is disabled on this server."),
                    host.run("affinities prayers activate thick_skin"));
            // Rock_skin is still enabled, so this refusal comes from the global switch.
            PrayerConfig.INSTANCE.global.prayers_enabled = false;
            assertEquals(List.of("The prayer system is currently disabled."),
                    host.run("affinities prayers activate rock_skin"));
        } finally {
            rules.enabled = true;
            PrayerConfig.INSTANCE.global.prayers_enabled = true;
        }
        PlayerAnimaData.setAnima(me, 0);
        assertEquals(List.of("You have no anima to sustain prayers."), host.run("affinities prayers activate rock_skin"));
        // None of the refused attempts left a prayer active.
        assertTrue(PrayerManager.getActivePrayers(me).isEmpty());

        PlayerAnimaData.setAnima(me, 100);
        // Unlocks exactly the combination piety needs, after which it activates.
        EdictData.unlockCombination(me, "edict_endure+edict_pietra+edict_vitalis");
        assertEquals(List.of("Activated: Piety"), host.run("affinities prayers activate piety"));
        assertEquals(Set.of("piety"), PrayerManager.getActivePrayers(me));

        // A curse of the new god cannot join a prayer still active from the old one.
        host.run("affinities pledge xalzyra");
        host.run("affinities admin set Supplicant xalzyra 9000");
        // Piety is still active from aureon, which blocks a xalzyra curse.
        assertEquals(List.of("You cannot mix Prayers and Curses."), host.run("affinities prayers activate deflect_melee"));
        host.run("affinities prayers deactivateall");
        assertEquals(List.of("Activated: Deflect Melee"), host.run("affinities prayers activate deflect_melee"));
        host.run("affinities prayers deactivateall");
        // Returns the shared player to aureon for the tests that follow.
        host.run("affinities pledge aureon");
    }

    @Test
    void minAnimaAndLogoutSettingsAreRead() {
        host.run("affinities pledge aureon");
        host.run("affinities admin set Supplicant aureon 9000");
        class_3222 pilgrim = host.connect("Pilgrim");
        host.runAs(pilgrim, "affinities pledge orveth");
        host.run("affinities admin set Pilgrim orveth 9000");
        PrayerConfig.GlobalPrayerSettings global = PrayerConfig.INSTANCE.global;
        try {
            // With a minimum of 50, an anima of 20 is refused with the same "no anima" message
            // that zero gives.
            global.min_anima_to_activate = 50;
            PlayerAnimaData.setAnima(host.player, 20);
            assertEquals(List.of("You have no anima to sustain prayers."), host.run("affinities prayers activate rock_skin"));
            global.deactivate_on_logout = true;
            host.runAs(pilgrim, "affinities prayers activate rock_skin");
            assertTrue(PrayerManager.isPrayerActive(pilgrim, "rock_skin"));
            // With deactivate_on_logout on, the disconnect alone clears the player's prayers.
            host.server.method_3760().disconnect(pilgrim);
            assertTrue(PrayerManager.getActivePrayers(pilgrim).isEmpty());
        } finally {
            global.min_anima_to_activate = 1;
            global.deactivate_on_logout = false;
            PlayerAnimaData.setAnima(host.player, 100);
        }
    }

    @Test
    void listStatusAndDeactivation() {
        host.run("affinities pledge aureon");
        host.run("affinities admin set Supplicant aureon 9000");
        host.run("affinities prayers activate thick_skin");
        // The list shows the drain charged (config 15/min), not the prayer's own figure (3).
        List<String> list = host.run("affinities prayers list");
        assertEquals("═══ Prayers of aureon ═══", list.get(0));
        assertTrue(list.contains("✔ Thick Skin  [Tier 1 | 15.0 drain/min]"), list.toString());
        assertTrue(list.contains("○ Rock Skin  [Tier 2 | 30.0 drain/min]"), list.toString());
        // 15 a minute is 0.25 a second.
        assertEquals(List.of("═══ Prayer Status ═══", "  ✔ Thick Skin", "Total drain: 0.25 anima/sec"),
                host.run("affinities prayers status"));
        assertEquals(List.of("Deactivated: Thick Skin"), host.run("affinities prayers deactivate thick_skin"));
        // A second deactivation of the same prayer is refused.
        assertEquals(List.of("That prayer is not active."), host.run("affinities prayers deactivate thick_skin"));
        host.run("affinities prayers activate rock_skin");
        assertEquals(List.of("All prayers deactivated."), host.run("affinities prayers deactivateall"));
        assertEquals(List.of("═══ Prayer Status ═══", "No prayers active."), host.run("affinities prayers status"));
    }

    @Test
    void listShowsTheTierActivationChecks() {
        host.run("affinities pledge aureon");
        host.run("affinities admin set Supplicant aureon 150");
        PrayerConfig.PrayerRules rules = PrayerConfig.INSTANCE.getRules("rock_skin");
        try {
            // A required tier of 5 with a modifier of -1 gives 4, in both the list and the
            // refusal.
            rules.tier_required = 5;
            PrayerConfig.INSTANCE.global.tier_requirement_modifier = -1;
            List<String> list = host.run("affinities prayers list");
            assertTrue(list.contains("○ Rock Skin  [Tier 4 | 30.0 drain/min]"), list.toString());
            assertEquals(List.of("You need Reputation Tier 4 with aureon to use Rock Skin."),
                    host.run("affinities prayers activate rock_skin"));
        } finally {
            // Put back to the values the other tests rely on.
            rules.tier_required = 2;
            PrayerConfig.INSTANCE.global.tier_requirement_modifier = 0;
        }
    }

    @Test
    void adminVariantsActOnAnotherPlayerFromLevelTwo() {
        class_3222 acolyte = host.connect("Acolyte");
        host.runAs(acolyte, "affinities pledge orveth");
        host.run("affinities admin set Acolyte orveth 9000");
        assertEquals(List.of("Activated thick_skin for Acolyte"),
                host.run("affinities prayers admin activate Acolyte thick_skin"));
        assertTrue(PrayerManager.isPrayerActive(acolyte, "thick_skin"));
        // Natures_embrace is not orveth's prayer, so the admin form reports a failure.
        assertEquals(List.of("Failed to activate natures_embrace for Acolyte"),
                host.run("affinities prayers admin activate Acolyte natures_embrace"));
        assertEquals(List.of("Player not found: Nobody"), host.run("affinities prayers admin deactivateall Nobody"));

        // Level 0 reaches none of the admin commands, not even on itself.
        host.run("affinities pledge aureon");
        host.run("affinities admin set Supplicant aureon 9000");
        host.run("affinities prayers activate thick_skin");
        // Each admin form is tried by Acolyte, against itself and against the host player.
        for (String cmd : List.of("activate Supplicant rock_skin", "deactivate Supplicant thick_skin",
                "deactivateall Supplicant", "deactivateall Acolyte")) {
            List<String> out = host.runAs(acolyte, "affinities prayers admin " + cmd);
            // "ctivated" matches both "Activated" and "Deactivated", so neither action may have
            // happened.
            assertFalse(out.toString().contains("ctivated"), out.toString());
        }
        // The prayers of both players are exactly as they were before Acolyte's attempts.
        assertEquals(Set.of("thick_skin"), PrayerManager.getActivePrayers(host.player));
        assertTrue(PrayerManager.isPrayerActive(acolyte, "thick_skin"));

        assertEquals(List.of("Deactivated thick_skin for Acolyte"),
                host.run("affinities prayers admin deactivate Acolyte thick_skin"));
        assertEquals(List.of("thick_skin was not active for Acolyte"),
                host.run("affinities prayers admin deactivate Acolyte thick_skin"));
        host.run("affinities prayers admin activate Acolyte rock_skin");
        assertEquals(List.of("Deactivated all prayers for Acolyte"),
                host.run("affinities prayers admin deactivateall Acolyte"));
        assertTrue(PrayerManager.getActivePrayers(acolyte).isEmpty());
        // Leaves the shared player with no active prayers.
        host.run("affinities prayers deactivateall");
    }
}
