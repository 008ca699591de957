// Stand-in for Minecraft's StatusEffects (class_1294): the vanilla effects the mod names, as plain effect types (absorption gives its points).
package net.minecraft;

public class class_1294 {
    /**
     * Except absorption, every effect here is a plain class_1291 with no attribute modifiers and a
     * tick check that is always false, so speed, strength, poison, regeneration and wither do
     * nothing, unlike Minecraft.
     */
    public static final class_1291 field_5904 = reg("speed", class_4081.field_18271, 0x33EBFF);
    public static final class_1291 field_5909 = reg("slowness", class_4081.field_18272, 0x8BAFE0);
    public static final class_1291 field_5917 = reg("haste", class_4081.field_18271, 0xD9C043);
    public static final class_1291 field_5901 = reg("mining_fatigue", class_4081.field_18272, 0x4A4217);
    public static final class_1291 field_5910 = reg("strength", class_4081.field_18271, 0xFFC700);
    public static final class_1291 field_5916 = reg("nausea", class_4081.field_18272, 0x551D4A);
    public static final class_1291 field_5924 = reg("regeneration", class_4081.field_18271, 0xCD5CAB);
    public static final class_1291 field_5907 = reg("resistance", class_4081.field_18271, 0x9146F0);
    public static final class_1291 field_5918 = reg("fire_resistance", class_4081.field_18271, 0xFF9900);
    public static final class_1291 field_5923 = reg("water_breathing", class_4081.field_18271, 0x98DAC0);
    public static final class_1291 field_5905 = reg("invisibility", class_4081.field_18271, 0xF6F6F6);
    public static final class_1291 field_5925 = reg("night_vision", class_4081.field_18271, 0xC2FF66);
    public static final class_1291 field_5911 = reg("weakness", class_4081.field_18272, 0x484D48);
    public static final class_1291 field_5899 = reg("poison", class_4081.field_18272, 0x87A363);
    public static final class_1291 field_5920 = reg("wither", class_4081.field_18272, 0x736156);
    // Absorption: 4 absorption points per level while it lasts.
    public static final class_1291 field_5898 = class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", "absorption"),
            new class_1291(class_4081.field_18271, 0x2552A5) {
                @Override
                public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
                    entity.method_6073(entity.method_6067() + 4 * (amplifier + 1));
                    super.method_5555(entity, attributes, amplifier);
                }

                @Override
                public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
                    entity.method_6073(entity.method_6067() - 4 * (amplifier + 1));
                    super.method_5562(entity, attributes, amplifier);
                }
            });
    public static final class_1291 field_5912 = reg("glowing", class_4081.field_18273, 0x94A061);
    public static final class_1291 field_5902 = reg("levitation", class_4081.field_18272, 0xCEFFFF);
    public static final class_1291 field_5926 = reg("luck", class_4081.field_18271, 0x59C106);
    public static final class_1291 field_5906 = reg("slow_falling", class_4081.field_18271, 0xF3CFB9);
    public static final class_1291 field_38092 = reg("darkness", class_4081.field_18272, 0x292721);

    private static class_1291 reg(String id, class_4081 category, int color) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", id), new class_1291(category, color));
    }
}
