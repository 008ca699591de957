/*
 * Drives the /affinities command tree through a booted Host. Each command string goes to host.run,
 * or to host.runAs for another player, and the test checks the returned output lines along with
 * the pledge and reputation state read back from AffinityData and ReputationManager. assertHas
 * checks only that lines are present, so the order of lines and any extra lines never fail a test.
 * Tests that change ReputationConfig.INSTANCE.global put the bounds back in finally blocks,
 * because that static config is shared by every test in the run.
 */
package net.elrano.resurgenceaffinities.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.elrano.resurgenceaffinities.config.reputation.ReputationConfig;
import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.manager.ReputationManager;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** J5-J9: the /affinities reputation commands, as a player types them. */
class AffinitiesCommandTest {

    /**
     * Each expected line must appear somewhere in out, and the failure message prints the whole
     * output so a missing line can be compared against what was actually produced.
     */
    static void assertHas(List<String> out, String... lines) {
        for (String line : lines) assertTrue(out.contains(line), line + " not in " + out);
    }

    /**
     * Reads reputation for the host's own player only; the other players connected in later tests
     * are read through ReputationManager directly.
     */
    static int rep(Host host, String god) {
        return ReputationManager.getReputation(host.player, god);
    }

    @Test
    void pledgeShowsInInfoSwitchCostsAndRenounceEnds() {
        Host host = Host.boot("AffPledger");
        assertHas(host.run("affinities info"), "No pledge");

        List<String> out = host.run("affinities pledge vaelmir");
        // Pledging gives the chosen god 50, and the relationship system gives each ally 7, which
        // the info block below shows for both Aureon and Orveth.
        assertHas(out, "You have pledged to Vaelmir", "+7 reputation with Aureon (relationship)");
        assertEquals(50, rep(host, "vaelmir"));
        assertHas(host.run("affinities info"), "Pledged to: Vaelmir", "Reputation: 50", "Current Tier: Stranger",
                "Progress: 50.0% to Initiate (50/100)", "Alliance: Order Alliance (Aureon, Orveth, Vaelmir)",
                "  Aureon: 7 [Stranger]", "  Orveth: 7 [Stranger]");
        // Whole lists are compared, so status must print exactly the lines info prints.
        assertEquals(host.run("affinities info"), host.run("affinities status"));

        // A repeated pledge and an unknown god both leave the stored pledge as it was, which the
        // next assertion confirms.
        assertHas(host.run("affinities pledge vaelmir"), "You are already pledged to Vaelmir");
        assertHas(host.run("affinities pledge zeus"), "Unknown god: zeus");
        assertEquals("vaelmir", AffinityData.getPledgedGod(host.player));

        // Switching to the opposed god: half the old reputation, then a quarter more for the betrayal.
        out = host.run("affinities pledge xalzyra");
        assertHas(out, "Breaking your pledge to Vaelmir...",
                "You have lost 25 reputation with Vaelmir for breaking your pledge.",
                "Your betrayal to an opposing god costs you an additional 12 reputation.", "You have pledged to Xal'Zyra");
        // Trace: 50 minus 25 for breaking is 25, minus 12 for the betrayal is 13, and Xal'Zyra's
        // 25 pledge reputation costs Vaelmir 30% of it, 7 after rounding down from 7.5, which
        // leaves 6.
        assertEquals(50 - 25 - 12 - 7, rep(host, "vaelmir")); // and 30% of xalzyra's 25 pledge boost
        assertEquals(25, rep(host, "xalzyra"));

        assertHas(host.run("affinities renounce"), "You have renounced your pledge to Xal'Zyra.");
        assertFalse(AffinityData.hasPledge(host.player));
        assertHas(host.run("affinities info"), "No pledge");
        assertHas(host.run("affinities renounce"), "You have no pledge to renounce.");

        // Below zero, which a configured minimum allows (Xal'Zyra's gains cost Vaelmir), a betrayal
        // takes nothing more.
        ReputationConfig.GlobalSettings bounds = ReputationConfig.INSTANCE.global;
        try {
            // With the floor at -1000, the 1000 Xal'Zyra points drag Vaelmir below zero through
            // the relationship loss, and the pledge to Vaelmir that follows still leaves it
            // negative.
            bounds.min_reputation = -1000;
            host.run("affinities pledge xalzyra");
            ReputationManager.addReputation(host.player, "xalzyra", 1000);
            host.run("affinities pledge vaelmir");
            int vaelmir = rep(host, "vaelmir");
            out = host.run("affinities pledge xalzyra");
            assertTrue(vaelmir < 0);
            // At a negative value, switching prints no betrayal line, and the following check
            // shows that the breaking loss also takes nothing.
            assertFalse(out.stream().anyMatch(line -> line.startsWith("Your betrayal")), out.toString());
            assertEquals(vaelmir - 7, rep(host, "vaelmir")); // only Xal'Zyra's pledge boost costs it
        } finally {
            // This runs even when an assertion fails, so later tests always get a floor of 0.
            bounds.min_reputation = 0;
        }
    }

    @Test
    void checkLooksUpSelfOthersAndGods() {
        Host host = Host.boot("AffChecker");
        class_3222 other = host.connect("AffChecked");
        assertHas(host.run("affinities check"), "You have not pledged to any god. Use /affinities status for details.");
        host.run("affinities pledge orveth");
        // Orveth's pledge gives 75, unlike Vaelmir's 50, so pledge amounts are not the same for
        // every god.
        assertHas(host.run("affinities check"), "Orveth: 75 [Stranger]");

        // Any player may look up another, no admin needed.
        assertHas(host.runAs(other, "affinities check AffChecker"), "AffChecker → Orveth: 75 [Stranger]");
        // A player who has not pledged gets a message instead of a zero when no god is named.
        assertHas(host.run("affinities check AffChecked"), "AffChecked has not pledged to any god.");
        host.run("affinities admin set AffChecked aureon 350");
        // Naming a god reads that god's value without any pledge, and 350 shows as Devoted.
        assertHas(host.run("affinities check AffChecked aureon"), "AffChecked → Aureon: 350 [Devoted]");
        assertHas(host.run("affinities check AffChecked zeus"), "Unknown god: zeus");
        // An unknown player gets the same message with or without a god argument.
        assertHas(host.run("affinities check Nobody"), "Player not found: Nobody");
        assertHas(host.run("affinities check Nobody aureon"), "Player not found: Nobody");
    }

    @Test
    void blessingsRelationshipsAndTiers() {
        Host host = Host.boot("AffReader");
        assertHas(host.run("affinities blessings"), "You have no active blessings.",
                "Increase your reputation to unlock blessings!");
        AffinityData.addBlessing(host.player, "divine_favor");
        // Blessings are listed by their stored id, with no display name.
        assertHas(host.run("affinities blessings"), "═══ Active Blessings ═══", "  • divine_favor");

        assertHas(host.run("affinities relationships"), "  Aureon ↔ Malzith (40% loss)",
                "  Vaelmir ↔ Xal'Zyra (30% loss)", "Relationship System: ENABLED");

        List<String> tiers = host.run("affinities tiers");
        assertHas(tiers, "Initiate (Tier 1)", "  Basic benefits and vendor access", "Ascendant (Tier 7)");
        // The tier list starts at Initiate, and Stranger, the tier below 100, never appears in it.
        assertFalse(tiers.stream().anyMatch(line -> line.startsWith("Stranger")));
        // With a god named, the tier thresholds are printed, and Ithren's tier 7 needs 11000.
        assertHas(host.run("affinities tiers ithren"), "═══ Ithren Tiers ═══", "Tier 1 - Initiate: 100",
                "Tier 7 - Ascendant: 11000");
        assertHas(host.run("affinities tiers zeus"), "Unknown god: zeus");
    }

    @Test
    void adminChangesReputationAndIsRefusedBelowLevelTwo() {
        Host host = Host.boot("AffAdmin");
        class_3222 low = host.connect("AffLow");
        assertHas(host.run("affinities admin add AffLow vaelmir 300"),
                "Added 300 reputation for AffLow with Vaelmir → 300");
        // Trace: 300 added, then 100 removed, leaves 200, which the output and the stored value
        // both show.
        assertHas(host.run("affinities admin remove AffLow vaelmir 100"),
                "Removed 100 reputation for AffLow with Vaelmir → 200");
        assertEquals(200, ReputationManager.getReputation(low, "vaelmir"));

        // Above the old 10000 cap: ithren's tier 7 lies at 11000.
        host.run("affinities admin set AffLow ithren 11000");
        assertEquals(11000, ReputationManager.getReputation(low, "ithren"));
        assertHas(host.run("affinities check AffLow ithren"), "AffLow → Ithren: 11000 [Ascendant]");
        host.run("affinities admin set AffLow ithren 20000");
        // 20000 is clamped to the maximum of 15000, the value the finally block below sets again.
        assertEquals(15000, ReputationManager.getReputation(low, "ithren"));
        ReputationConfig.GlobalSettings bounds = ReputationConfig.INSTANCE.global;
        try {
            // With the bounds narrowed to 10..12000, set clamps on both sides: 13000 is stored as
            // 12000 and 0 as 10.
            bounds.max_reputation = 12000;
            bounds.min_reputation = 10;
            host.run("affinities admin set AffLow ithren 13000");
            assertEquals(12000, ReputationManager.getReputation(low, "ithren"));
            host.run("affinities admin set AffLow ithren 0");
            assertEquals(10, ReputationManager.getReputation(low, "ithren"));
        } finally {
            bounds.max_reputation = 15000;
            bounds.min_reputation = 0;
        }

        // A player at permission level 0 cannot reach any admin subcommand.
        for (String command : List.of("add AffLow vaelmir 5", "remove AffLow vaelmir 5", "set AffLow vaelmir 5",
                "clear AffLow", "refresh AffLow")) {
            List<String> out = host.runAs(low, "affinities admin " + command);
            // At level 0 the admin branch is missing from the command tree for this player, so
            // parsing fails with a single "Incorrect argument" line and no refusal message.
            assertTrue(out.size() == 1 && out.get(0).startsWith("Incorrect argument for command"), command + out);
        }
        // The unchanged 200 proves that none of the refused commands ran.
        assertEquals(200, ReputationManager.getReputation(low, "vaelmir"));

        assertHas(host.run("affinities admin add Nobody vaelmir 5"), "Player not found: Nobody");
        assertHas(host.run("affinities admin set AffLow zeus 5"), "Unknown god: zeus");
        assertHas(host.run("affinities admin refresh AffLow"), "Refreshed affinity data for AffLow");
        // clear resets every god for the target, including Ithren, which the narrowed floor left
        // at 10.
        assertHas(host.run("affinities admin clear AffLow"), "Cleared all reputation for AffLow");
        assertEquals(0, ReputationManager.getReputation(low, "vaelmir"));
        assertEquals(0, ReputationManager.getReputation(low, "ithren"));
    }
}
