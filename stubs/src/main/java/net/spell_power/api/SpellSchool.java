// Stand-in for Spell Power's SpellSchool: a magic school with its power attribute and power effect.
package net.spell_power.api;

import net.minecraft.class_1291;
import net.minecraft.class_1320;
import net.minecraft.class_2960;

public class SpellSchool {
    public final class_2960 id;
    public final int color;
    public final boolean defaultTraits;
    public final class_1320 attribute;
    public final class_1291 powerEffect;

    public SpellSchool(class_2960 id, int color, boolean defaultTraits, class_1320 attribute, class_1291 powerEffect) {
        this.id = id;
        this.color = color;
        this.defaultTraits = defaultTraits;
        this.attribute = attribute;
        this.powerEffect = powerEffect;
    }
}
