/*
 * Checks that the server's player loop grants blessing effects by reputation tier, removes those
 * above the current reputation, and mirrors them to the client and the HUD. Players pledge and get
 * reputation through admin commands, then the host advances ticks. The assertions read the effects
 * held, the chat lines collected in host.shown, the client's ClientBlessingData set and the
 * textures on the last drawn frame. All tests share one host, and each test that pledges the
 * host's own player renounces before it ends.
 */
package net.elrano.resurgenceaffinities.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import host.Host;
import net.elrano.resurgenceaffinities.client.data.ClientBlessingData;
import net.elrano.resurgenceaffinities.data.AffinityData;
import net.minecraft.class_1291;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** J24 and J29: the blessing tick in the server's player loop, and the blessings it grants, synced and drawn by the HUD. */
class BlessingTest {
    /**
     * Booted once for the whole class, so every test runs on the same server and the same player
     * "Blesser".
     */
    static final Host host = Host.boot("Blesser");

    static class_1291 effect(String id) {
        return class_7923.field_41174.method_10223(new class_2960("resurgence-affinities", id));
    }

    /**
     * Keeps the ids in the order given, dropping those whose effect the player lacks, so the
     * expected lists must follow the order of the array passed in.
     */
    static List<String> held(class_3222 player, String... ids) {
        return List.of(ids).stream().filter(id -> player.method_6059(effect(id))).toList();
    }

    @Test
    void serverTickGrantsTheTiersTheReputationReaches() {
        class_3222 high = host.connect("BlessHigh"), low = host.connect("BlessLow");
        host.runAs(high, "affinities pledge orveth");
        host.runAs(low, "affinities pledge orveth");
        host.run("affinities admin set BlessHigh orveth 3000"); // orveth's tier 5 threshold
        host.run("affinities admin set BlessLow orveth 899"); // one short of tier 3
        // A single tick is enough for both players to receive their blessings.
        host.tick(1);

        // Tier 6 and every blessing are included, so the checks also prove what is not granted.
        String[] all = {"orveth_tier1", "orveth_tier2", "orveth_tier3", "orveth_tier4", "orveth_tier5", "orveth_tier6",
                "divine_favor", "blessed_touch", "anointed_boon"};
        assertEquals(List.of("orveth_tier1", "orveth_tier2", "orveth_tier3", "orveth_tier4", "orveth_tier5",
                "divine_favor", "blessed_touch", "anointed_boon"), held(high, all));
        // At 899, just below tier 3, only tiers 1 and 2 and divine_favor are held, so
        // blessed_touch and anointed_boon need a higher tier.
        assertEquals(List.of("orveth_tier1", "orveth_tier2", "divine_favor"), held(low, all));
        // The blessings' amplifier follows the tier: tier 5 gives 4.
        assertEquals(4, high.method_6112(effect("anointed_boon")).method_5578());
    }

    @Test
    void blessingsGrantedInPlayAreSyncedAndDrawnThenLostOnRenounce() {
        // Cleared so that only the messages from this test are counted.
        host.shown.clear();
        host.run("affinities pledge vaelmir");
        host.run("affinities admin set Blesser vaelmir 6000");
        host.tick(2);
        assertTrue(host.shown.contains("You have received a blessing: Blessed Touch"), host.shown.toString());
        // Exactly one announcement over two ticks: a blessing already held is not announced again.
        assertEquals(1, host.shown.stream().filter(line -> line.endsWith("Anointed Boon")).count());
        assertTrue(host.run("affinities blessings").contains("  • divine_favor"));
        assertEquals(Set.of("divine_favor", "blessed_touch", "anointed_boon"), ClientBlessingData.getBlessings());
        assertTrue(host.client.lastFrame.textures.contains(
                new class_2960("resurgence-affinities", "textures/gui/blessings/anointed_boon.png")));
        // One texture for each of the three blessings held, and nothing else is drawn.
        assertEquals(3, host.client.lastFrame.textures.size());

        // Renouncing must clear the server data, the client copy and the HUD together.
        host.run("affinities renounce");
        host.tick(2);
        assertTrue(AffinityData.getBlessings(host.player).isEmpty());
        assertTrue(ClientBlessingData.getBlessings().isEmpty());
        assertTrue(host.client.lastFrame.textures.isEmpty());
    }

    @Test
    void blessingsAboveTheReputationAreLostWhileStillPledged() {
        host.run("affinities pledge vaelmir");
        host.run("affinities admin set Blesser vaelmir 6000");
        host.tick(2);
        // Cleared after the grants, so only the loss messages are counted below.
        host.shown.clear();
        host.run("affinities admin set Blesser vaelmir 600"); // between vaelmir's tier 2 and tier 3
        host.tick(2);
        assertTrue(host.shown.contains("You have lost a blessing: Anointed Boon"), host.shown.toString());
        assertTrue(host.shown.contains("You have lost a blessing: Blessed Touch"), host.shown.toString());
        // Only two losses, because divine_favor stays at 600.
        assertEquals(2, host.shown.stream().filter(line -> line.startsWith("You have lost")).count());
        String listed = String.join("\n", host.run("affinities blessings"));
        assertTrue(listed.contains("  • divine_favor") && !listed.contains("blessed_touch"), listed);
        assertEquals(Set.of("divine_favor"), ClientBlessingData.getBlessings());
        assertEquals(1, host.client.lastFrame.textures.size());
        // Leaves the shared player unpledged for any test that runs later.
        host.run("affinities renounce");
        host.tick(1);
    }
}
