/*
 * Checks reputation as the game grants it: time spent in a dimension, kills, the first unlock of
 * an edict combination and the effects of a pledge on related gods. It also checks the client's
 * ClientRepData copy, the text of the screen opened with the K key, and the registered stats read
 * by RepStats. Each test boots its own host under a unique name, so reputation starts fresh and
 * the names match the admin commands.
 */
package net.elrano.resurgenceaffinities.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.elrano.resurgenceaffinities.client.KeyInit;
import net.elrano.resurgenceaffinities.client.data.ClientRepData;
import net.elrano.resurgenceaffinities.client.gui.ReputationScreen;
import net.elrano.resurgenceaffinities.config.reputation.ReputationConfig;
import net.elrano.resurgenceaffinities.stats.RepStats;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.resurgencecore.data.server.EdictData;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** J10-J12: reputation gains as the game gives them, the client's copy, the K screen and the stats. */
class ReputationGainsTest {

    /**
     * Reads the server-side value, which assertSynced compares with the client's copy.
     */
    static int rep(Host host, String god) {
        return ReputationManager.getReputation(host.player, god);
    }

    /** Lowers the mob to one health and lets the player strike it, so ALLOW_DEATH runs with a player attack. */
    static void kill(Host host, class_1299<? extends class_1309> type) {
        class_1309 mob = type.method_5883(host.player.method_37908());
        host.player.method_37908().method_8649(mob);
        mob.method_6033(1f);
        host.player.method_7324(mob);
        // The mob must be removed, which proves that the player's blow killed it.
        assertTrue(mob.method_31481());
    }

    @Test
    void malzithGainsOnlyWhileInTheNether() {
        Host host = Host.boot("GainNether");
        host.run("affinities pledge malzith");
        int interval = ReputationConfig.INSTANCE.getRules("malzith").dimensionTickInterval;
        // Puts the player's field_6012 one short of the interval, so the next tick reaches it.
        host.player.field_6012 = interval - 1;
        host.tick(1);
        // In the overworld the interval passes with no gain.
        assertEquals(0, rep(host, "malzith"));

        host.travel(host.player, "minecraft:the_nether");
        host.player.field_6012 = interval - 1;
        host.tick(1);
        assertEquals(2, rep(host, "malzith"));
        host.tick(interval - 1);
        // One tick short of the next interval: no second gain yet.
        assertEquals(2, rep(host, "malzith"));
        host.tick(1);
        assertEquals(4, rep(host, "malzith"));
    }

    @Test
    void killsGiveMobOrOtherRep() {
        Host host = Host.boot("GainKiller");
        host.run("affinities pledge vaelmir");
        kill(host, class_1299.field_6051); // zombie, hostile
        // 50 on pledging vaelmir, plus 7 for the hostile zombie.
        assertEquals(50 + 7, rep(host, "vaelmir"));
        kill(host, class_1299.field_6085); // cow
        assertEquals(50 + 7 + 1, rep(host, "vaelmir"));

        // A death by another cause gives nothing.
        class_1309 zombie = class_1299.field_6051.method_5883(host.player.method_37908());
        // Killed by magic damage with no player blow, so reputation stays at 58.
        zombie.method_5643(host.player.method_48923().method_48831(), 100f);
        assertEquals(58, rep(host, "vaelmir"));
    }

    @Test
    void firstEdictUnlockGivesIthren150() {
        Host host = Host.boot("GainEdict");
        EdictData.unlockCombination(host.player, "fire+water");
        assertEquals(150, rep(host, "ithren"));
        // Unlocking the same combination again gives nothing; only a new one adds another 150.
        EdictData.unlockCombination(host.player, "fire+water");
        assertEquals(150, rep(host, "ithren"));
        EdictData.unlockCombination(host.player, "earth+air");
        assertEquals(300, rep(host, "ithren"));
    }

    @Test
    void aureonGainCostsMalzithAndTellsThePlayer() {
        Host host = Host.boot("GainAureon");
        host.run("affinities admin set GainAureon malzith 500");
        List<String> out = host.run("affinities pledge aureon");
        assertTrue(out.containsAll(List.of("-40 reputation with Malzith (relationship)",
                "+15 reputation with Orveth (relationship)")), out.toString());
        // Malzith drops from 500 to 460. Aureon ends at 100, vaelmir at 10, and ithren is
        // unchanged.
        assertEquals(460, rep(host, "malzith"));
        assertEquals(100, rep(host, "aureon"));
        assertEquals(10, rep(host, "vaelmir"));
        assertEquals(0, rep(host, "ithren"));
    }

    @Test
    void clientCopyFollowsAndKOpensTheScreen() {
        Host host = Host.boot("GainClient");
        host.run("affinities pledge vaelmir");
        // Twenty ticks are given before each check so the client copy can catch up.
        host.tick(20);
        assertEquals("vaelmir", ClientRepData.getPledgedGod());
        assertSynced(host);
        host.run("affinities admin set GainClient vaelmir 500");
        // Ithren at 11000 shows as Ascendant with MAX instead of a percentage.
        host.run("affinities admin add GainClient ithren 11000");
        kill(host, class_1299.field_6051);
        host.tick(20);
        assertSynced(host);
        host.run("affinities admin set GainClient vaelmir 500");
        // The refresh pushes the values to the client at once, with no ticks in between.
        host.run("affinities admin refresh GainClient");
        assertSynced(host);

        host.press(KeyInit.screenKey);
        host.tick(1);
        assertTrue(host.client.field_1755 instanceof ReputationScreen);
        String text = host.screenText();
        // Measured within the current tier: vaelmir at 500 is just into Devoted (500..1200).
        assertTrue(text.contains("Vaelmir [Devoted]\n500\n0.00%"), text);
        assertTrue(text.contains("Ithren [Ascendant]\n11000\nMAX"), text);
        assertTrue(text.contains("Orveth [Stranger]\n" + ClientRepData.getRep("orveth") + "\n"), text);
        host.run("affinities admin set GainClient vaelmir 850");
        host.tick(20);
        // 850 is 350 into the 700-wide Devoted band (500 to 1200), which is 50.00%.
        assertTrue(host.screenText().contains("Vaelmir [Devoted]\n850\n50.00%"), host.screenText());

        host.run("affinities renounce");
        // Renouncing and clearing reach the client copy right away, before any tick.
        assertEquals("", ClientRepData.getPledgedGod());
        host.run("affinities admin clear GainClient");
        assertEquals(0, ClientRepData.getRep("vaelmir"));
        host.tick(20);
        assertSynced(host);
    }

    @Test
    void kScreenFollowsWhileUnpledged() {
        Host host = Host.boot("GainUnpledged");
        host.run("affinities admin set GainUnpledged aureon 2000");
        host.tick(20);
        host.press(KeyInit.screenKey);
        host.tick(1);
        // The screen shows the values even with no god pledged.
        assertTrue(host.screenText().contains("Aureon [Exalted]\n2000\n"), host.screenText());
    }

    @Test
    void switchPenaltyReachesTheClientWithNoPledgeBoost() {
        Host host = Host.boot("GainSwitcher");
        host.run("affinities pledge vaelmir");
        host.run("affinities admin set GainSwitcher vaelmir 1000");
        host.tick(20);
        host.run("affinities pledge malzith"); // malzith's pledge boost is 0
        host.tick(20);
        // Switching the pledge halves vaelmir from 1000 to 500, and malzith's pledge adds nothing
        // to that.
        assertEquals(500, ClientRepData.getRep("vaelmir"));
    }

    /**
     * Compares every god, so a god the client has missed fails with its id as the message.
     */
    static void assertSynced(Host host) {
        for (God god : God.values())
            assertEquals(rep(host, god.id()), ClientRepData.getRep(god.id()), god.id());
    }

    @Test
    void statsAreRegisteredUnderTheModAndFollowGains() {
        Host host = Host.boot("GainStats");
        for (God god : God.values()) {
            // Each god's stat is registered under the mod's namespace as "<god>_rep".
            class_2960 id = new class_2960("resurgence-affinities", god.id() + "_rep");
            assertTrue(class_7923.field_41183.method_10250(id), id.toString());
        }
        class_3222 player = host.player;
        host.run("affinities pledge orveth");
        kill(host, class_1299.field_6051);
        // 75 on pledging orveth, plus 5 for the zombie.
        assertEquals(75 + 5, RepStats.getRep(player, "orveth"));
        host.run("affinities admin set GainStats orveth 300");
        assertEquals(300, RepStats.getRep(player, "orveth"));
        host.run("affinities admin remove GainStats orveth 100");
        // Setting, removing and clearing reputation each update the stat the same way.
        assertEquals(200, RepStats.getRep(player, "orveth"));
        host.run("affinities admin clear GainStats");
        assertEquals(0, RepStats.getRep(player, "orveth"));
    }
}
