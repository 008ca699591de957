/*
 * Fires Spell Engine cast events for prayer and preset spell ids and checks the prayers
 * PrayerManager then holds, the ClientPrayerData copy and the messages shown, and checks that four
 * spell schools are bound to their registered power attribute and effect. Before each test all
 * prayers are deactivated and Invoker is pledged to aureon at 9000, so no test sees another's
 * active prayers.
 */
package net.elrano.resurgenceaffinities.spell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Set;

import host.Host;
import net.elrano.resurgenceaffinities.client.data.ClientPrayerData;
import net.elrano.resurgenceaffinities.data.PlayerPresetData;
import net.elrano.resurgenceaffinities.manager.PrayerManager;
import net.elrano.resurgenceaffinities.presets.PrayerPreset;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.spell_engine.api.event.CombatEvents;
import net.spell_engine.api.spell.SpellInfo;
import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J19 Spell Engine casts of prayers and presets, J20 the spell schools. */
class PrayerSpellTest {
    static final Host host = Host.boot("Invoker");
    final class_3222 me = host.player;

    @BeforeEach
    void pledged() {
        host.run("affinities prayers deactivateall");
        host.run("affinities pledge aureon");
        host.run("affinities admin set Invoker aureon 9000");
    }

    /**
     * Spell ids live under resurgence-affinities with paths such as prayer/<name> or
     * preset/<number>; one tick runs after each cast before any state is read.
     */
    void cast(String path) {
        CombatEvents.fireSpellCast(me, new SpellInfo(new class_2960("resurgence-affinities", path)));
        host.tick(1);
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has reached the action bar yet.
     */
    String lastActionBar() {
        return me.actionBar.get(me.actionBar.size() - 1).getString();
    }

    @Test
    void prayerCastTogglesThePrayer() {
        cast("prayer/thick_skin");
        assertEquals(Set.of("thick_skin"), PrayerManager.getActivePrayers(me));
        assertEquals(Set.of("thick_skin"), ClientPrayerData.getActivePrayers());
        // A second cast of the same prayer turns it off again.
        cast("prayer/thick_skin");
        assertEquals(Set.of(), PrayerManager.getActivePrayers(me));
        // Casts go through activatePrayer's checks; unknown prayers are ignored.
        int shown = me.messages.size();
        // Only messages after shown are compared: natures_embrace yields exactly one refusal and
        // halo none.
        cast("prayer/natures_embrace");
        cast("prayer/halo");
        assertEquals(List.of("Nature's Embrace is not granted by Aureon."),
                me.messages.subList(shown, me.messages.size()).stream().map(t -> t.getString()).toList());
        assertEquals(Set.of(), PrayerManager.getActivePrayers(me));
    }

    @Test
    void presetCastCastsItsPrayersOrSaysItIsEmpty() {
        PlayerPresetData.savePreset(me, new PrayerPreset(1, "Guard", List.of("thick_skin", "burst_of_strength")));
        // clarity_of_thought being dropped shows that casting a preset replaces the active set
        // instead of adding to it.
        host.run("affinities prayers activate clarity_of_thought");
        cast("preset/1");
        assertEquals(Set.of("thick_skin", "burst_of_strength"), PrayerManager.getActivePrayers(me));
        // Slot 4 was never saved, so the cast only reports it on the action bar and leaves the set
        // alone.
        cast("preset/4");
        assertEquals("Preset 4 is empty.", lastActionBar());
        assertEquals(Set.of("thick_skin", "burst_of_strength"), PrayerManager.getActivePrayers(me));
    }

    @Test
    void schoolsAreRegisteredWithTheirAttributeAndEffect() {
        for (String name : List.of("prayer", "vaelmir", "curse", "infernal")) {
            SpellSchool school = SpellSchools.get(new class_2960("resurgence-affinities", name));
            class_2960 power = new class_2960("resurgence-affinities", name + "_power");
            assertNotNull(school.attribute, name);
            // Compared by identity against the entries registered under <name>_power.
            assertSame(class_7923.field_41190.method_10223(power), school.attribute, name);
            assertSame(class_7923.field_41174.method_10223(power), school.powerEffect, name);
        }
        assertSame(PrayerSchools.INFERNAL, SpellSchools.get(new class_2960("resurgence-affinities", "infernal")));
    }
}
