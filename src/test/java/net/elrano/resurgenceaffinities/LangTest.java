/*
 * Collects the translation keys that the mod's registered content and key bindings produce, plus a
 * few fixed ones, and asserts that the English language holds each.
 */
package net.elrano.resurgenceaffinities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1291;
import net.minecraft.class_1320;
import net.minecraft.class_1792;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** Every translation key the mod's code uses has an English entry. */
class LangTest {
    static final Host host = Host.boot("Linguist");

    @Test
    void everyKeyTheModUsesIsTranslated() {
        List<String> keys = new ArrayList<>(List.of("screen.affinities.reputation.title",
                "message.affinities.blessing.gain", "message.affinities.blessing.lost"));
        // Effect keys are built from the id, e.g. resurgence-affinities:divine_favor gives
        // effect.resurgence-affinities.divine_favor.
        for (class_2960 id : class_7923.field_41174.method_10235())
            if (id.method_12836().equals(ResurgenceAffinities.MOD_ID)) keys.add(effect(id));
        for (class_2960 id : class_7923.field_41190.method_10235())
            if (id.method_12836().equals(ResurgenceAffinities.MOD_ID))
                keys.add(class_7923.field_41190.method_10223(id).method_26830());
        // Stat keys replace the colon, so resurgence-affinities:x becomes
        // stat.resurgence-affinities.x.
        for (class_2960 id : class_7923.field_41183.method_10235())
            if (id.method_12836().equals(ResurgenceAffinities.MOD_ID)) keys.add("stat." + id.toString().replace(':', '.'));
        // These items are registered under the resurgence-core namespace, so the namespace filters
        // above would miss them.
        for (String item : List.of("prayer_book", "prayer_sigil", "prayer_mark"))
            keys.add(class_7923.field_41178.method_10223(new class_2960("resurgence-core", item)).method_7876());
        keys.add("block.resurgence-core.god_shrine");
        // Each key binding contributes two keys, one from each of the two methods called on it.
        for (class_304 key : KeyBindingHelper.KEYS) {
            keys.add(key.method_1431());
            keys.add(key.method_1423());
        }
        // The floor of 100 makes an empty registry scan fail instead of passing with nothing
        // checked.
        assertTrue(keys.size() > 100, keys.toString());
        for (String key : keys) assertTrue(class_2477.method_10517().method_4678(key), key);
        // Presence is not enough for the title: its English text must also read Reputation.
        assertEquals("Reputation", class_2561.method_43471("screen.affinities.reputation.title").getString());
    }

    private static String effect(class_2960 id) {
        return "effect." + id.method_12836() + "." + id.method_12832();
    }
}
