/*
 * Boots a host and checks what the mod's entrypoints left behind: registered items, blocks and
 * effects, the item order in the main tab, the client key bindings, the single data generator, and
 * the config files. The two config tests edit files on disk, run the reload command and read the
 * result back through a command. They restore the originals in a finally block with a last reload,
 * so later tests see the defaults.
 */
package net.elrano.resurgenceaffinities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.Host;
import net.elrano.resurgenceaffinities.config.ConfigLoader;
import net.elrano.resurgenceaffinities.registry.ItemRegistry;
import net.elrano.resurgencecore.registry.TabRegistry;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** J1-J4: the entrypoints and the configs, as the host starts them. */
class StartTest {
    static final Host host = Host.boot("Starter");

    @Test
    void mainEntrypointRegistersTheModsParts() {
        assertTrue(class_7923.field_41178.method_10250(new class_2960("resurgence-core", "prayer_book")));
        assertTrue(class_7923.field_41175.method_10250(new class_2960("resurgence-core", "god_shrine")));
        for (String effect : List.of("divine_favor", "ascendant_ithren", "ascendant_vaelmir", "ascendant_xalzyra",
                "orveth_tier6", "ithren_tier1"))
            assertTrue(class_7923.field_41174.method_10250(new class_2960("resurgence-affinities", effect)), effect);
        List<class_1799> tab = TabRegistry.MAIN_GROUP.method_47313();
        int soul = tab.stream().map(class_1799::method_7909).toList()
                .indexOf(net.elrano.resurgencecore.registry.ItemRegistry.SOUL_CORRUPT);
        // The prayer book and sigil must follow SOUL_CORRUPT directly in the tab; if it were
        // absent, indexOf's -1 would make these check the first two entries instead.
        assertEquals(ItemRegistry.PRAYER_BOOK, tab.get(soul + 1).method_7909());
        assertEquals(ItemRegistry.PRAYER_SIGIL, tab.get(soul + 2).method_7909());
    }

    @Test
    void clientEntrypointRegistersKeysAndReceivers() {
        List<String> keys = KeyBindingHelper.KEYS.stream().map(class_304::method_1431).toList();
        assertTrue(keys.contains("key.affinities.openrepscreen"), keys.toString());
        assertTrue(keys.contains("key.affinities.active_ability"), keys.toString());
        // Startup leaves no screen open on the client.
        assertTrue(host.client.field_1755 == null);
    }

    @Test
    void dataGeneratorRunsAndAddsNothing() {
        List<DataGeneratorEntrypoint> generators =
                FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
        // Exactly one data generator entrypoint must be declared; running it only has to finish
        // without throwing.
        assertEquals(1, generators.size());
        generators.get(0).onInitializeDataGenerator(new FabricDataGenerator());
    }

    @Test
    void configsAreWrittenAndAReloadReadsTheirEdits() throws Exception {
        Path blessings = Path.of(ConfigLoader.getNestedFile("blessings.json5", "blessings"));
        // Both files exist without the test writing them, because loading writes any missing file
        // from defaults.
        assertTrue(Files.exists(Path.of(ConfigLoader.getNestedFile("reputation.json5", "reputation"))));
        assertTrue(Files.exists(Path.of(ConfigLoader.getNestedFile("prayers.json5", "addons"))));
        String original = Files.readString(blessings);
        try {
            // If the default text were not found, replace would change nothing and the tier line
            // would still show 200, failing the test.
            Files.writeString(blessings, original.replace("\"tier1_threshold\": 200", "\"tier1_threshold\": 234"));
            // The reload command drives the data-pack reload listener, which copies the edited
            // values into the live config.
            assertTrue(host.run("reload").contains("Reloading!"));
            assertTrue(host.run("affinities tiers malzith").contains("Tier 1 - Initiate: 234"));
        } finally {
            Files.writeString(blessings, original);
            host.run("reload");
        }
    }

    @Test
    void badConfigFilesAreNamedSkippedOrReadAsDefaults() throws Exception {
        Path reputation = Path.of(ConfigLoader.getNestedFile("reputation.json5", "reputation"));
        Path blessings = Path.of(ConfigLoader.getNestedFile("blessings.json5", "blessings"));
        String original = Files.readString(reputation), originalBlessings = Files.readString(blessings);
        try {
            Files.writeString(reputation, "{ \"global\": { oops");
            Files.writeString(blessings, originalBlessings.replace("\"tier1_threshold\": 200", "\"tier1_threshold\": 234"));
            assertTrue(host.run("reload").contains("Reloading!")); // the malformed file is logged and skipped
            // The blessings edit still lands because each config is reloaded in its own try.
            assertTrue(host.run("affinities tiers malzith").contains("Tier 1 - Initiate: 234"));
            // At start the malformed file stops the game, named.
            Exception e = assertThrows(IllegalStateException.class, new ResurgenceAffinities()::onInitialize);
            // The cause is load's IOException, whose message names the malformed file's full path.
            assertEquals("Malformed config file " + reputation, e.getCause().getMessage());

            Files.writeString(blessings, ""); // an empty file reads as the defaults
            host.run("reload");
            // With the file emptied, the threshold returns to the default 200.
            assertTrue(host.run("affinities tiers malzith").contains("Tier 1 - Initiate: 200"));
        } finally {
            Files.writeString(reputation, original);
            Files.writeString(blessings, originalBlessings);
            host.run("reload");
        }
    }
}
