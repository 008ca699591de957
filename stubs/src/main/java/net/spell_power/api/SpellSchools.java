// Stand-in for Spell Power's SpellSchools: the built-in magic schools and the registry of schools by id.
package net.spell_power.api;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1291;
import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_7923;

public final class SpellSchools {
    private static final Map<class_2960, SpellSchool> SCHOOLS = new LinkedHashMap<>();

    public static final SpellSchool ARCANE = builtin("spell_power", "arcane", 0xFF66FF);
    public static final SpellSchool FIRE = builtin("spell_power", "fire", 0xFF3300);
    public static final SpellSchool FROST = builtin("spell_power", "frost", 0x66CCFF);
    public static final SpellSchool HEALING = builtin("spell_power", "healing", 0x66FF66);
    public static final SpellSchool LIGHTNING = builtin("spell_power", "lightning", 0xFFFF66);
    public static final SpellSchool SOUL = builtin("spell_power", "soul", 0x33CCCC);

    private SpellSchools() {
    }

    public static SpellSchool createMagic(class_2960 id, int color, boolean defaultTraits, class_1320 attribute, class_1291 powerEffect) {
        return new SpellSchool(id, color, defaultTraits, attribute, powerEffect);
    }

    // Keeps the school under its id (a later school with the same id replaces it) and returns it.
    public static SpellSchool register(SpellSchool school) {
        synchronized (SCHOOLS) {
            SCHOOLS.put(school.id, school);
        }
        return school;
    }

    public static SpellSchool get(class_2960 id) {
        synchronized (SCHOOLS) {
            return SCHOOLS.get(id);
        }
    }

    // Creates a school whose power attribute and power effect are registered under namespace:name.
    public static SpellSchool builtin(String namespace, String name, int color) {
        class_2960 id = new class_2960(namespace, name);
        class_1320 attribute = class_2378.method_10230(class_7923.field_41190, id,
                new class_1329("attribute.name." + namespace + "." + name, 0.0, 0.0, 2048.0).method_26829(true));
        class_1291 effect = class_2378.method_10230(class_7923.field_41174, id,
                new class_1291(class_4081.field_18271, color) { });
        return register(createMagic(id, color, true, attribute, effect));
    }
}
