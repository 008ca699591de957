/*
 * Plays the god shrine on a booted host and checks its animation state on the server and client
 * copies, and the animations the client's GeckoLib controllers run. It also checks the one-player
 * claim on the shrine and the shrine screen's pledge, preset and tithe actions. claimed builds the
 * common start: the shrine placed at POS, its spawn finished, a god unlocked, and the shrine used
 * and opened. Packets sent directly with ClientPlayNetworking check that the server itself refuses
 * what the screen would not offer.
 */
package net.elrano.resurgenceaffinities.block;

import static net.elrano.resurgenceaffinities.block.entity.GodShrineBlockEntity.ShrineAnimState.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.elrano.resurgenceaffinities.block.entity.GodShrineBlockEntity;
import net.elrano.resurgenceaffinities.block.entity.GodShrineBlockEntity.ShrineAnimState;
import net.elrano.resurgenceaffinities.client.data.ClientPresetData;
import net.elrano.resurgenceaffinities.client.data.ClientRepData;
import net.elrano.resurgenceaffinities.client.data.ClientShrineData;
import net.elrano.resurgenceaffinities.client.gui.ShrineScreen;
import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.data.PlayerPresetData;
import net.elrano.resurgenceaffinities.network.ShrineNetworkHandler;
import net.elrano.resurgenceaffinities.prayer.PrayerType;
import net.elrano.resurgenceaffinities.registry.BlockRegistry;
import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_342;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animation.AnimationController;

/** J21-J23: the god shrine placed, used and worked through its screen, as the host plays them. */
class GodShrineTest {
    static final class_2338 POS = new class_2338(2, 64, 2);

    static GodShrineBlockEntity shrine(class_1937 world) {
        return (GodShrineBlockEntity) world.method_8321(POS);
    }

    /** The animation the client's controller plays, as its renderer last processed it. */
    static String playing(Host host, String controller) {
        // The controllers sit under the cache manager keyed by POS.hashCode(); a stopped
        // controller reports null rather than its last animation.
        var c = shrine(host.client.field_1687).getAnimatableInstanceCache().getManagerForId(POS.hashCode())
                .getAnimationControllers().get(controller);
        return c.getAnimationState() == AnimationController.State.STOPPED ? null : c.getCurrentAnimationName();
    }

    /** Both sides' shrine are in this state. */
    static void assertState(Host host, ShrineAnimState state) {
        // Server world first, then client world: a state that did not reach the client fails the
        // second assertion.
        assertEquals(state, shrine(host.player.method_37908()).getAnimState());
        assertEquals(state, shrine(host.client.field_1687).getAnimState());
    }

    static void stand(class_3222 player, double x) {
        // Only x varies; y and z put the player level with the shrine, in its z column.
        player.method_5814(x, 64.5, 2.5);
    }

    static void unlock(class_3222 player, God god) {
        // Grants the god's unlock advancement, which the shrine screen reads to mark that god
        // unlocked.
        player.method_14236().grant(player.method_5682().method_3851().method_12896(new class_2960(god.unlockAdvancement())));
    }

    /** Places the shrine by the player, lets it settle and claims it: the screen opens and the shrine is ACTIVE. */
    static Host claimed(String name, God unlocked) {
        Host host = Host.boot(name);
        stand(host.player, 0.5);
        host.place(BlockRegistry.GOD_SHRINE.block(), POS);
        // Sixty ticks are enough for the 59-tick spawn animation to end.
        host.tick(60);
        unlock(host.player, unlocked);
        host.useBlock(host.player, POS);
        // Twenty-nine ticks carry the shrine from OPENING to ACTIVE.
        host.tick(29);
        assertState(host, ACTIVE);
        return host;
    }

    static String lastActionBar(class_3222 player) {
        // Throws if the player has received no action-bar message yet.
        return player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    @Test
    void placedShrineSpawnsThenRestsAndTheClientAnimatesIt() {
        Host host = Host.boot("ShrineMason");
        stand(host.player, 0.5);
        host.place(BlockRegistry.GOD_SHRINE.block(), POS);
        assertState(host, SPAWNING);
        assertEquals("spawn_full", playing(host, "main"));
        assertNull(playing(host, "orb"));
        // Spawning ends after exactly 59 ticks: the shrine is still SPAWNING at 58 and INACTIVE at
        // 59.
        host.tick(58);
        assertState(host, SPAWNING);
        host.tick(1);
        assertState(host, INACTIVE);
        assertEquals("inactive", playing(host, "main"));
    }

    @Test
    void anInactiveShrineWavesNowAndThenButNotAtOnce() {
        Host host = Host.boot("ShrineWatcher");
        stand(host.player, 0.5);
        host.place(BlockRegistry.GOD_SHRINE.block(), POS);
        host.tick(59);
        int idle = 0;
        // The 20000-tick cap keeps the loop finite if the shrine never waves.
        while (shrine(host.player.method_37908()).getAnimState() == INACTIVE && idle < 20000) {
            host.tick(1);
            idle++;
        }
        // More than 200 idle ticks show that the wave does not start straight after spawning.
        assertTrue(idle > 200, "waved after " + idle);
        assertState(host, AMBIENT_START);
        assertEquals("wave_start", playing(host, "main"));
        // Each half of the wave lasts 360 ticks.
        host.tick(360);
        assertState(host, AMBIENT_END);
        assertEquals("wave_end", playing(host, "main"));
        host.tick(360);
        assertState(host, INACTIVE);
    }

    @Test
    void usingTheShrineClaimsItForOnePlayerUntilHeLeaves() {
        Host host = Host.boot("ShrinePilgrim");
        stand(host.player, 0.5);
        host.place(BlockRegistry.GOD_SHRINE.block(), POS);
        host.tick(60);
        unlock(host.player, God.AUREON);
        host.useBlock(host.player, POS);
        assertState(host, OPENING);
        assertEquals("opening", playing(host, "main"));
        assertInstanceOf(ShrineScreen.class, host.client.field_1755);
        assertTrue(ClientShrineData.isUnlocked("aureon") && !ClientShrineData.isUnlocked("vaelmir"));
        String screen = host.screenText();
        assertTrue(screen.contains("§7" + God.AUREON.icon() + " Aureon") && screen.contains("Vaelmir §7(Locked)"), screen);
        host.tick(29);
        assertState(host, ACTIVE);
        assertEquals("orb_spin", playing(host, "orb"));

        class_3222 rival = host.connect("ShrineRival");
        stand(rival, 3.5);
        // The rival stands at x 3.5, close enough to use the shrine, so only the existing claim
        // can refuse him.
        host.useBlock(rival, POS);
        assertEquals("Another soul communes with this shrine...", lastActionBar(rival));
        assertEquals(host.player.method_5667(), shrine(host.player.method_37908()).getInteractingPlayer());
        assertState(host, ACTIVE);

        // Ten blocks away (squared 100) still holds it; further releases it.
        stand(host.player, 12.5);
        host.tick(5);
        assertState(host, ACTIVE);
        // At x 13 the player is 10.5 from the shrine's centre at x 2.5, squared 110.25, past the
        // limit of 100, so one tick releases the claim.
        stand(host.player, 13);
        host.tick(1);
        assertState(host, CLOSING);
        assertEquals("closing", playing(host, "main"));
        assertNull(shrine(host.player.method_37908()).getInteractingPlayer());
        // Closing takes 19 ticks in all: the tick that started it plus these 18.
        host.tick(18);
        assertState(host, INACTIVE);

        // Now the rival may claim it; disconnecting (even while it opens) releases it.
        host.useBlock(rival, POS);
        assertState(host, OPENING);
        // The static map of active interactions ties the claiming player's UUID to the shrine
        // position, and losing the player removes the entry.
        assertEquals(POS, GodShrineBlockEntity.getActiveInteractions().get(rival.method_5667()));
        host.server.method_3760().disconnect(rival);
        host.tick(1);
        assertState(host, CLOSING);
        assertFalse(GodShrineBlockEntity.getActiveInteractions().containsKey(rival.method_5667()));
        assertNull(shrine(host.player.method_37908()).getInteractingPlayer());
    }

    @Test
    void theScreenPledgesSavesAPresetTithesAndCloses() {
        Host host = claimed("ShrineDevotee", God.VAELMIR);
        class_3222 player = host.player;

        // A locked god's button does nothing; a pledge for it sent anyway is refused by the server.
        host.click("§8\uD83D\uDD12 Orveth");
        // Clicking the locked label sent no pledge, so one is built by hand: the god's name
        // followed by the shrine position.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814("orveth");
        buf.method_10807(POS);
        ClientPlayNetworking.send(ShrineNetworkHandler.SHRINE_PLEDGE, buf);
        host.tick(1);
        assertEquals("You have not yet proven yourself worthy of Orveth", lastActionBar(player));
        assertFalse(AffinityData.hasPledge(player));
        assertState(host, ACTIVE);

        host.click("§7" + God.VAELMIR.icon() + " Vaelmir");
        assertEquals("vaelmir", AffinityData.getPledgedGod(player));
        // The pledge reaches both the server data and the client's copy.
        assertEquals("vaelmir", ClientRepData.getPledgedGod());
        assertTrue(host.shown.contains("You have pledged to Vaelmir"), host.shown.toString());
        assertState(host, PLEDGING);
        assertEquals("dial_spin", playing(host, "main"));
        assertTrue(host.screenText().contains("Vaelmir §7(pledged)"), host.screenText());
        // Pledging plays for 40 ticks before the shrine returns to ACTIVE.
        host.tick(40);
        assertState(host, ACTIVE);

        host.click("§f\uf978 Presets");
        host.click("§8[2] §7Empty");
        Prayer prayer = PrayerRegistry.getPrayersForGod("vaelmir").get(0);
        // Types the preset name into every text field on the screen.
        host.client.field_1755.method_25396().stream().filter(c -> c instanceof class_342)
                .forEach(c -> ((class_342) c).method_1852("Dusk Watch"));
        // The prayer's label colour depends on whether it is a curse, so the test builds the label
        // the same way.
        host.click("§8○ " + (prayer.getType() == PrayerType.CURSE ? "§5" : "§b") + prayer.getDisplayName()); // keeps the name
        host.click("§aSave");
        // Saving stores the prayer id in the server's slot 2 and the typed name in the client's
        // preset copy.
        assertEquals(List.of(prayer.getId()), PlayerPresetData.getPreset(player, 2).getPrayerIds());
        assertEquals("Dusk Watch", ClientPresetData.get(2).getName());
        assertTrue(host.screenText().contains("§6[2] §eDusk Watch"), host.screenText());

        host.click("§f\ue062 Tithe");
        int rep = AffinityData.getReputation(player, "vaelmir");
        host.hold(new class_1799(ItemRegistry.ANIMA_SHARD, 4));
        host.click("§f\ue062 Tithe Held Anima");
        // Four shards give 20 reputation here, and the whole stack is taken.
        assertEquals(rep + 20, AffinityData.getReputation(player, "vaelmir"));
        assertEquals(rep + 20, ClientRepData.getRep("vaelmir"));
        assertTrue(player.method_6047().method_7960());
        assertEquals("+20 Vaelmir reputation", lastActionBar(player));
        assertState(host, TITHING);
        assertEquals("ring_spin", playing(host, "ring"));

        // This key press closes the screen, and closing the screen releases the shrine.
        host.client.field_1755.method_25404(256, 0, 0);
        host.tick(1);
        assertNull(host.client.field_1755);
        assertState(host, CLOSING);
        assertNull(shrine(player.method_37908()).getInteractingPlayer());
    }

    @Test
    void titheTakesOnlyAnimaFromAPledgedHand() {
        Host host = claimed("ShrineMiser", God.ITHREN);
        class_3222 player = host.player;
        host.click("§f\ue062 Tithe");
        // Without a pledge the tithe tab shows only this notice.
        assertTrue(host.screenText().contains("You must pledge to a god first!"), host.screenText());

        // Unpledged, the screen has no tithe button; the server refuses a tithe sent anyway.
        class_2540 buf = PacketByteBufs.create();
        // The tithe packet carries only the shrine position.
        buf.method_10807(POS);
        host.hold(new class_1799(ItemRegistry.RAW_ANIMA, 3));
        ClientPlayNetworking.send(ShrineNetworkHandler.SHRINE_TITHE, buf);
        host.tick(1);
        assertEquals("You must pledge to a god before tithing!", lastActionBar(player));
        // The refused tithe leaves all 3 held items in place.
        assertEquals(3, player.method_6047().method_7947());

        host.run("affinities pledge ithren");
        int rep = AffinityData.getReputation(player, "ithren");
        // After the pledge the tithe tab's label carries the extra §l code, so the click text
        // changes to match.
        host.click("§f§l\ue062 Tithe");
        host.hold(class_1799.field_8037);
        host.click("§f\ue062 Tithe Held Anima");
        // An empty hand and a non-anima item each get their own message and cost nothing.
        assertEquals("Hold an anima item to tithe.", lastActionBar(player));
        host.hold(new class_1799(ItemRegistry.SOUL_CORRUPT, 2));
        host.click("§f\ue062 Tithe Held Anima");
        assertEquals("This item cannot be tithed.", lastActionBar(player));
        assertEquals(2, player.method_6047().method_7947());
        assertEquals(rep, AffinityData.getReputation(player, "ithren"));
        assertState(host, ACTIVE);

        // Once the shrine is released, a tithe or pledge sent for it is ignored.
        host.client.field_1755.method_25404(256, 0, 0);
        // The screen was just closed, so the shrine is no longer claimed when these packets
        // arrive.
        host.hold(new class_1799(ItemRegistry.RAW_ANIMA, 3));
        ClientPlayNetworking.send(ShrineNetworkHandler.SHRINE_TITHE, PacketByteBufs.create().method_10807(POS));
        host.tick(1);
        assertEquals(3, player.method_6047().method_7947());
        // Renouncing clears the pledge, so the later hasPledge check passes only if the hand-built
        // pledge is ignored.
        host.run("affinities renounce");
        buf = PacketByteBufs.create();
        buf.method_10814("ithren");
        ClientPlayNetworking.send(ShrineNetworkHandler.SHRINE_PLEDGE, buf.method_10807(POS));
        host.tick(1);
        assertFalse(AffinityData.hasPledge(player));
    }
}
