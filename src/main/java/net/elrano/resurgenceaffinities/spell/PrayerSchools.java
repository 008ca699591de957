/*
 * Creates and registers four spell-power magic schools under the resurgence-affinities namespace.
 * Each school pairs a color with a power attribute from PrayerAttributeRegistry and a power effect
 * from PrayerPowerEffects. register() fills the public static fields, so they stay null until it
 * has run. It reads the attribute and effect fields when it is called, so those must already be
 * set up by then.
 */
package net.elrano.resurgenceaffinities.spell;

import net.elrano.resurgenceaffinities.prayer.PrayerPowerEffects;
import net.elrano.resurgenceaffinities.registry.PrayerAttributeRegistry;
import net.minecraft.class_2960;
import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;

/**
 * Registers the prayer-specific spell schools, each backed by its power attribute and power effect.
 */
public final class PrayerSchools {
    /**
     * Null until register() assigns it; other code reads these four fields as the school handles.
     */
    public static SpellSchool PRAYER;
    public static SpellSchool VAELMIR;
    public static SpellSchool CURSE;
    public static SpellSchool INFERNAL;

    private PrayerSchools() {}

    public static void register() {
        PRAYER = SpellSchools.register(SpellSchools.createMagic(
            new class_2960("resurgence-affinities", "prayer"),
            0xFFD700, false,
            PrayerAttributeRegistry.PRAYER_POWER,
            PrayerPowerEffects.PRAYER_POWER
        ));

        VAELMIR = SpellSchools.register(SpellSchools.createMagic(
            new class_2960("resurgence-affinities", "vaelmir"),
            0x00CFFF, false,
            PrayerAttributeRegistry.VAELMIR_POWER,
            PrayerPowerEffects.VAELMIR_POWER
        ));

        CURSE = SpellSchools.register(SpellSchools.createMagic(
            new class_2960("resurgence-affinities", "curse"),
            0x6A0DAD, false,
            PrayerAttributeRegistry.CURSE_POWER,
            PrayerPowerEffects.CURSE_POWER
        ));

        INFERNAL = SpellSchools.register(SpellSchools.createMagic(
            new class_2960("resurgence-affinities", "infernal"),
            0xFF4500, false,
            PrayerAttributeRegistry.INFERNAL_POWER,
            PrayerPowerEffects.INFERNAL_POWER
        ));
    }
}
