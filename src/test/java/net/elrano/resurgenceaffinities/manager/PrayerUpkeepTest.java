package net.elrano.resurgenceaffinities.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import host.Host;
import net.elrano.resurgenceaffinities.client.data.ClientPrayerData;
import net.elrano.resurgenceaffinities.effect.PrayerEffects;
import net.elrano.resurgencecore.data.server.PlayerAnimaData;
import net.minecraft.class_1294;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J14 upkeep over server ticks and J15 the prayers' attribute boosts. */
class PrayerUpkeepTest {
    static final Host host = Host.boot("Ascetic");
    final class_3222 me = host.player;

    @BeforeEach
    void pledged() {
        host.run("affinities prayers deactivateall");
        host.run("affinities pledge aureon");
        host.run("affinities admin set Ascetic aureon 9000");
        PlayerAnimaData.setAnima(me, 100);
        me.method_6033(20);
    }

    String lastActionBar(class_3222 player) {
        return player.actionBar.isEmpty() ? "" : player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    @Test
    void animaDrainsAtTheConfigRateUntilExhausted() {
        host.run("affinities prayers activate thick_skin");
        assertEquals(Set.of("thick_skin"), ClientPrayerData.getActivePrayers());
        assertEquals(0.25f, ClientPrayerData.getTotalDrainPerSec(), 1e-6);
        PlayerAnimaData.setAnima(me, 20);
        host.tick(600);
        // 30 s of the core mod's regen (2 a second) against 15 a minute, not the prayer's own 3
        assertEquals(20 + 30 * 2 - 7, PlayerAnimaData.getCurrentAnima(me));

        // Exhausted once the drain outruns the regen: 165 a minute against its 120.
        host.run("affinities prayers activate smite");
        host.run("affinities prayers activate ultimate_strength");
        PlayerAnimaData.setAnima(me, 0);
        host.tick(80);
        assertEquals("Your anima has been exhausted. All prayers have faded.", lastActionBar(me));
        assertTrue(PrayerManager.getActivePrayers(me).isEmpty());
        assertEquals(Set.of(), ClientPrayerData.getActivePrayers());
        assertEquals(0f, ClientPrayerData.getTotalDrainPerSec());
    }

    @Test
    void regenerationBonusAndRedemption() {
        // Song of Restoration adds the base regen (2) every second, beside the core mod's own regen,
        // against its 50 a minute drain.
        class_3222 cantor = host.connect("Cantor");
        host.runAs(cantor, "affinities pledge vaelmir");
        host.run("affinities admin set Cantor vaelmir 9000");
        PlayerAnimaData.setAnima(cantor, 50);
        host.runAs(cantor, "affinities prayers activate song_of_restoration");
        host.tick(99);
        assertEquals(50 + 5 * 2 + 5 * 2 - 4, PlayerAnimaData.getCurrentAnima(cantor));

        // Redemption waits until anima is at most a tenth, then spends it on a quarter of max health.
        host.run("affinities prayers activate redemption");
        host.run("affinities prayers activate thick_skin");
        me.method_6033(10);
        PlayerAnimaData.setAnima(me, 11);
        host.tick(1);
        assertEquals(10f, me.method_6032());
        PlayerAnimaData.setAnima(me, 10);
        host.tick(1);
        assertEquals(15f, me.method_6032());
        // All spent; the core mod's regen gives its 2 back if this tick ended a second.
        assertEquals(me.field_6012 % 20 == 0 ? 2 : 0, PlayerAnimaData.getCurrentAnima(me));
        assertEquals("Redemption — 2 hearts restored!", lastActionBar(me));
        assertTrue(PrayerManager.getActivePrayers(me).isEmpty());
        assertEquals(Set.of(), ClientPrayerData.getActivePrayers());
    }

    @Test
    void boostsLastWhileThePrayerIsActive() {
        assertEquals(0.0, me.method_26825(class_5134.field_23724));
        host.run("affinities prayers activate thick_skin");
        assertEquals(2.0, me.method_26825(class_5134.field_23724));
        // Rock Skin shares Thick Skin's group, so it replaces it and its boost.
        host.run("affinities prayers activate rock_skin");
        assertEquals(Set.of("rock_skin"), PrayerManager.getActivePrayers(me));
        assertEquals(4.0, me.method_26825(class_5134.field_23724));
        host.run("affinities prayers activate rapid_heal");
        assertTrue(me.method_6059(class_1294.field_5924));
        host.run("affinities prayers deactivate rock_skin");
        assertEquals(0.0, me.method_26825(class_5134.field_23724));

        host.run("affinities prayers activate chivalry");
        assertEquals(5.0, me.method_26825(class_5134.field_23724));
        assertEquals(1.18, me.method_26825(class_5134.field_23721), 1e-9);
        host.run("affinities prayers deactivateall");
        assertEquals(List.of(0.0, 1.0), List.of(me.method_26825(class_5134.field_23724), me.method_26825(class_5134.field_23721)));
        assertFalse(me.method_6059(class_1294.field_5924));

        // An effect two active prayers give stays while one of them does.
        host.run("affinities pledge malzith");
        host.run("affinities admin set Ascetic malzith 9000");
        host.run("affinities prayers activate ignis_brand");
        host.run("affinities prayers activate infernal_shield");
        host.run("affinities prayers deactivate ignis_brand");
        assertTrue(me.method_6112(class_1294.field_5918).method_5584() > PrayerEffects.PERMANENT_DURATION - 20);
    }
}
