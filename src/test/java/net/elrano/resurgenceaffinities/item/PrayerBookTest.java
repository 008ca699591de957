/*
 * Exercises the Prayer Book, Prayer Sigil and Prayer Mark across the server and the client of one
 * shared Host. Screens open when the held item is used, buttons are pressed by their exact
 * formatted label, and results are read from PrayerManager and PlayerPresetData on the server and
 * from ClientPrayerData and ClientPresetData on the client. Before each test all prayers are
 * turned off and the player is pledged to Aureon at 9000 reputation, then ticked so the client has
 * that reputation before any screen builds its rows. Preset saves and casts are packets built by
 * PresetNetworkHandler, and each needs a tick before it takes effect.
 */
package net.elrano.resurgenceaffinities.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.anthonyhilyard.legendarytooltips.config.LegendaryTooltipsConfig;
import host.Host;
import net.elrano.resurgenceaffinities.client.data.ClientPrayerData;
import net.elrano.resurgenceaffinities.client.data.ClientPresetData;
import net.elrano.resurgenceaffinities.client.gui.PrayerPresetScreen;
import net.elrano.resurgenceaffinities.client.gui.PrayerSelectionScreen;
import net.elrano.resurgenceaffinities.data.PlayerPresetData;
import net.elrano.resurgenceaffinities.manager.PrayerManager;
import net.elrano.resurgenceaffinities.network.PresetNetworkHandler;
import net.elrano.resurgenceaffinities.presets.PrayerPreset;
import net.elrano.resurgenceaffinities.registry.ItemRegistry;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J17 the Prayer Book, J18 presets and the Prayer Sigil, J18b the Prayer Mark. */
class PrayerBookTest {
    static final Host host = Host.boot("Chaplain");

    @BeforeEach
    void pledged() {
        // Turning everything off first keeps one test's prayers from carrying over into the next
        // through the shared player.
        host.run("affinities prayers deactivateall");
        host.run("affinities pledge aureon");
        host.run("affinities admin set Chaplain aureon 9000");
        host.tick(20); // reputation reaches the client in its batched sync
    }

    static List<String> tooltip(class_1792 item, class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        item.method_7851(stack, host.client.field_1687, lines, null);
        // Lines are kept as plain strings, and the colour codes written inside the text stay in
        // them, as the expected values show.
        return lines.stream().map(class_2561::getString).toList();
    }

    /** Opens the book as the player does: held and used on both sides. */
    static void openBook() {
        host.hold(new class_1799(ItemRegistry.PRAYER_BOOK));
        host.useItem();
        // Using the book must leave the selection screen open on the client.
        assertInstanceOf(PrayerSelectionScreen.class, host.client.field_1755);
    }

    @Test
    void bookScreenTogglesPrayersOnTheServer() {
        openBook();
        // Labels must match exactly, colour codes included: ○ marks an inactive prayer and ✔ an
        // active one.
        host.click("§7○ §7Thick Skin");
        assertTrue(PrayerManager.isPrayerActive(host.player, "thick_skin"));
        assertEquals(Set.of("thick_skin"), ClientPrayerData.getActivePrayers());
        // The server's sync rebuilds the rows, so the same button now shows it and turns it off.
        assertTrue(host.screenText().contains("§7Drain: §c0.25§7/sec"), host.screenText());
        host.click("§a✔ §aThick Skin");
        assertFalse(PrayerManager.isPrayerActive(host.player, "thick_skin"));
        host.click("§7○ §7Burst of Strength");
        host.click("§7○ §7Clarity of Thought");
        // Two prayers can be active at the same time.
        assertEquals(2, PrayerManager.getActivePrayers(host.player).size());
        host.click("✕ All off");
        assertEquals(Set.of(), PrayerManager.getActivePrayers(host.player));
        assertEquals(Set.of(), ClientPrayerData.getActivePrayers());

        // Prayers above the client's tier are locked.
        host.run("affinities admin set Chaplain aureon 150");
        host.tick(20);
        // Using the item again rebuilds the rows from the newly synced reputation.
        host.useItem();
        class_339 locked = (class_339) host.client.field_1755.method_25396().stream()
                .filter(w -> w instanceof class_339 b && b.method_25369().getString().contains("Improved Reflexes"))
                .findFirst().orElseThrow();
        assertEquals("§4🔒 §7Improved Reflexes §8[T2 | 30/m]", locked.method_25369().getString());
        // The locked button cannot be pressed, not just greyed out.
        assertFalse(locked.field_22763);
        host.client.method_1507(null);
    }

    @Test
    void craftingBindsAndRewardsAndTheTooltipShowsPledgeAndPrayers() {
        class_1799 book = host.craft(new class_1799(ItemRegistry.PRAYER_BOOK));
        // Crafting binds the book to the crafter under BoundOwner, and the reward text is the last
        // message the player received.
        assertEquals(host.player.method_5667(), book.method_7969().method_25926("BoundOwner"));
        assertEquals("Your dedication to the gods has been rewarded!",
                host.player.messages.get(host.player.messages.size() - 1).getString());

        assertTrue(tooltip(ItemRegistry.PRAYER_BOOK, book).stream().anyMatch(l -> l.startsWith("Pledged to:") && l.endsWith("Aureon")));
        host.run("affinities prayers activate thick_skin");
        // Shift switches the tooltip to the detailed prayer view, and because the flag is static
        // the finally block must clear it.
        class_437.shiftDown = true;
        try {
            assertEquals(List.of("Active Prayers:", "§b✦ Thick Skin", "", "Drain:0.25 anima/sec"),
                    tooltip(ItemRegistry.PRAYER_BOOK, book));
        } finally {
            class_437.shiftDown = false;
        }
    }

    @Test
    void legendaryTooltipsFramesTheBook() {
        assertTrue(FabricLoader.getInstance().isModLoaded("legendarytooltips"));
        // Frames are looked up by item id in the resurgence-core namespace: the book gets this
        // mod's border texture, and the sigil gets none.
        LegendaryTooltipsConfig.FrameDefinition frame = LegendaryTooltipsConfig.INSTANCE.getFrameFor("resurgence-core:prayer_book");
        assertEquals(new class_2960("resurgence-affinities", "textures/gui/prayer_border.png"), frame.resource());
        assertNull(LegendaryTooltipsConfig.INSTANCE.getFrameFor("resurgence-core:prayer_sigil"));
    }

    @Test
    void presetScreenSavesAPresetThatTheServerStoresAndCasts() {
        openBook();
        host.click("§6⚙ Presets");
        assertInstanceOf(PrayerPresetScreen.class, host.client.field_1755);
        // Slot 2 starts out empty, so the saved preset can only come from this test.
        assertTrue(host.screenText().contains("§8[2] §7Empty"), host.screenText());
        host.click("§8[2]");
        host.client.field_1755.method_25396().stream().filter(w -> w instanceof class_342)
                .forEach(w -> ((class_342) w).method_1852("Tank")); // kept while prayers are picked
        host.click("§8○ §bClarity of Thought");
        host.click("§8○ §bBurst of Strength");
        host.click("▼");
        host.click("§8○ §bThick Skin");
        // Three are chosen: the others are full and cannot be pressed.
        assertTrue(host.screenText().contains("§8○ §8Ultimate Strength §8[full]"), host.screenText());
        host.click("§aSave");

        PrayerPreset saved = PlayerPresetData.getPreset(host.player, 2);
        assertEquals("Tank", saved.getName());
        // Prayers are stored in the order they were clicked.
        assertEquals(List.of("clarity_of_thought", "burst_of_strength", "thick_skin"), saved.getPrayerIds());
        // The client's copy comes back from the server (slots out of range are not stored).
        ClientPresetData.clear();
        // Slot 6 is outside the stored range, so this save is dropped and only Tank comes back.
        ClientPlayNetworking.send(PresetNetworkHandler.PRESET_SAVE,
                PresetNetworkHandler.buildSaveBuf(new PrayerPreset(6, "Far", List.of("smite"))));
        host.tick(1);
        assertEquals(List.of("Tank"), ClientPresetData.getAll().stream().map(PrayerPreset::getName).toList());
        assertEquals(List.of("Cast saved prayer presets.", "",
                        "§6[2] §eTank§8: §7Clarity of Thought§8, §7Burst of Strength§8, §7Thick Skin"),
                tooltip(ItemRegistry.PRAYER_SIGIL, new class_1799(ItemRegistry.PRAYER_SIGIL)));

        // rock_skin is active before the cast, and the cast replaces the active set with exactly
        // the preset's three.
        host.run("affinities prayers activate rock_skin");
        ClientPlayNetworking.send(PresetNetworkHandler.PRESET_CAST, PresetNetworkHandler.buildCastBuf(2));
        host.tick(1);
        Set<String> tank = Set.of("clarity_of_thought", "burst_of_strength", "thick_skin");
        assertEquals(tank, PrayerManager.getActivePrayers(host.player));
        assertEquals(tank, ClientPrayerData.getActivePrayers());
        // An empty slot casts nothing and leaves the prayers as they are.
        ClientPlayNetworking.send(PresetNetworkHandler.PRESET_CAST, PresetNetworkHandler.buildCastBuf(3));
        host.tick(1);
        assertEquals(tank, PrayerManager.getActivePrayers(host.player));
        host.client.method_1507(null);
    }

    @Test
    void prayerMarkListsThePrayersInItsNbt() {
        // Fetched from the registry by its resurgence-core id, it must be the same object
        // ItemRegistry holds.
        class_1792 mark = class_7923.field_41178.method_10223(new class_2960("resurgence-core", "prayer_mark"));
        assertEquals(ItemRegistry.PRAYER_MARK, mark);
        assertEquals(List.of("No prayers imbued."), tooltip(mark, new class_1799(mark)));
        // smite and deflect_melee are shown by their names, while halo is listed as its raw id.
        assertEquals(List.of("Imbued Prayers:", "  • Smite", "  • Deflect Melee", "  • halo"),
                tooltip(mark, PrayerMarkItem.createStack((PrayerMarkItem) mark, "smite", "deflect_melee", "halo")));
    }
}
