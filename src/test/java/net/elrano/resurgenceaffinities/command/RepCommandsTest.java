/*
 * Runs the short /rep, /pledge, /blessings and /clearrep commands and follows each reputation
 * change into three places: ReputationManager on the server, RepStats, and ClientRepData on the
 * Host's client. In the first test the client values are read straight after each command, while
 * the second test ticks 20 times before reading them. assertHas is shared from
 * AffinitiesCommandTest.
 */
package net.elrano.resurgenceaffinities.command;

import static net.elrano.resurgenceaffinities.command.AffinitiesCommandTest.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.elrano.resurgenceaffinities.client.data.ClientRepData;
import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.manager.ReputationManager;
import net.elrano.resurgenceaffinities.stats.RepStats;
import net.elrano.resurgenceaffinities.system.God;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** J9b: /rep, /pledge, /blessings and /clearrep, joined beside /affinities. */
class RepCommandsTest {

    @Test
    void pledgeThenRepSubcommands() {
        Host host = Host.boot("RepUser");
        assertHas(host.run("rep"), "You have not pledged to any god.");
        assertHas(host.run("pledge zeus"), "Unknown god: zeus");
        assertHas(host.run("pledge ithren"), "You have pledged to Ithren");
        // The 50 shown is the reputation granted by the pledge itself.
        assertHas(host.run("rep"), "Pledged to: Ithren | Reputation: 50");

        // Without a god, add, remove and set act on the pledged god.
        assertHas(host.run("rep add RepUser 30"), "Added 30 reputation for RepUser (Ithren) → now 80");
        // With a god named, the change goes to that god and leaves the pledged one alone: Vaelmir
        // starts at 0 and ends at 40.
        assertHas(host.run("rep add RepUser vaelmir 40"), "Added 40 reputation for RepUser (Vaelmir) → now 40");
        assertHas(host.run("rep remove RepUser 10"), "Removed 10 reputation for RepUser (Ithren) → now 70");
        assertHas(host.run("rep set RepUser 500"), "Set 500 reputation for RepUser (Ithren) → now 500");
        assertEquals(500, ReputationManager.getReputation(host.player, "ithren"));
        // The set value of 500 must reach the stats store and the client copy with no tick in
        // between, and so must Vaelmir's 40.
        assertEquals(500, RepStats.getRep(host.player, "ithren"));
        assertEquals(500, ClientRepData.getRep("ithren"));
        assertEquals(40, ClientRepData.getRep("vaelmir"));

        assertHas(host.run("rep check RepUser"), "RepUser → Ithren | Reputation: 500");
        assertHas(host.run("rep check RepUser vaelmir"), "RepUser → Vaelmir | Reputation: 40");
        assertHas(host.run("rep check Nobody"), "Player not found: Nobody");
        // Gods with no reputation are still listed, at 0, as Malzith shows.
        assertHas(host.run("rep list RepUser"), "=== Reputation for RepUser ===", "Ithren: 500", "Vaelmir: 40",
                "Malzith: 0");

        assertHas(host.run("rep clear RepUser"), "All reputation cleared for RepUser");
        // clear must reach every God value in both the server store and the client copy.
        for (God god : God.values()) {
            assertEquals(0, ReputationManager.getReputation(host.player, god.id()), god.id());
            assertEquals(0, ClientRepData.getRep(god.id()), god.id());
        }
    }

    @Test
    void blessingsAndClearRepWithTheirPermissions() {
        Host host = Host.boot("RepClearer");
        class_3222 low = host.connect("RepLow");
        assertHas(host.run("blessings"), "You have no blessings yet.");
        AffinityData.addBlessing(host.player, "divine_favor");
        AffinityData.addBlessing(host.player, "blessed_touch");
        // Blessings are printed in the order they were added, separated by commas.
        assertHas(host.run("blessings"), "Unlocked blessings: divine_favor, blessed_touch");

        host.run("pledge vaelmir");
        host.run("rep add RepClearer malzith 900");
        // Twenty ticks pass before the client copy is read, so Malzith's 900 reaches it through
        // the sync.
        host.tick(20);
        assertEquals(900, ClientRepData.getRep("malzith"));

        // Below level 2: check and list work, the changing commands are not there.
        assertHas(host.runAs(low, "rep check RepClearer"), "RepClearer → Vaelmir | Reputation: 50");
        for (String command : List.of("clearrep", "rep add RepClearer 5", "rep set RepClearer 5", "rep clear RepClearer")) {
            List<String> out = host.runAs(low, command);
            // Each refused command gives a single line that mentions a command, because the
            // command is missing from the tree for this player rather than denied with a message.
            assertTrue(out.size() == 1 && out.get(0).contains("command"), command + out);
        }
        // Malzith's unchanged 900 proves that none of the refused commands ran.
        assertEquals(900, ReputationManager.getReputation(host.player, "malzith"));

        assertHas(host.run("clearrep"), "All reputation cleared!");
        // The stats and client copies are compared only after twenty more ticks.
        host.tick(20);
        for (God god : God.values()) {
            assertEquals(0, ReputationManager.getReputation(host.player, god.id()), god.id());
            assertEquals(0, RepStats.getRep(host.player, god.id()), god.id());
            assertEquals(0, ClientRepData.getRep(god.id()), god.id());
        }
    }
}
