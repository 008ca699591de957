// Stand-in for Spell Power's SpellPowerMechanics: the secondary spell stats, each backed by an attribute.
package net.spell_power.api;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class SpellPowerMechanics {
    /**
     * This stub defines only CRITICAL_DAMAGE; Spell Power also defines CRITICAL_CHANCE and HASTE.
     */
    public static final Entry CRITICAL_DAMAGE = new Entry("critical_damage", 50.0);

    private SpellPowerMechanics() {
    }

    public static class Entry {
        public final String name;
        public final class_1320 attribute;

        Entry(String name, double base) {
            this.name = name;
            this.attribute = class_2378.method_10230(class_7923.field_41190, new class_2960("spell_power", name),
                    new class_1329("attribute.name.spell_power." + name, base, 0.0, 2048.0).method_26829(true));
        }
    }
}
