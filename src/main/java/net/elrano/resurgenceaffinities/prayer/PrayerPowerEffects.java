/*
 * Builds four effect objects of one category, each with its own color, and registers them under
 * the resurgence-affinities namespace while the class initializes. register() has an empty body,
 * so calling it only forces that initialization.
 */
package net.elrano.resurgenceaffinities.prayer;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_7923;

public final class PrayerPowerEffects {
    private PrayerPowerEffects() {}

    public static final class_1291 PRAYER_POWER = reg(0xFFD700, "prayer_power");
    public static final class_1291 VAELMIR_POWER = reg(0x00CFFF, "vaelmir_power");
    public static final class_1291 CURSE_POWER = reg(0x6A0DAD, "curse_power");
    public static final class_1291 INFERNAL_POWER = reg(0xFF4500, "infernal_power");

    /**
     * Each effect is an empty anonymous subclass, and the field keeps whatever the registry call
     * returns.
     */
    private static class_1291 reg(int color, String id) {
        return class_2378.method_10230(class_7923.field_41174,
                new class_2960("resurgence-affinities", id),
                new class_1291(class_4081.field_18271, color) {});
    }

    public static void register() {}
}
