// Stand-in for More RPG Classes' MoreSpellSchools: the water, earth and air Spell Power schools.
package net.more_rpg_classes.custom;

import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;

public final class MoreSpellSchools {
    public static final SpellSchool WATER = SpellSchools.builtin("more_rpg_classes", "water", 0x3366FF);
    public static final SpellSchool EARTH = SpellSchools.builtin("more_rpg_classes", "earth", 0x996633);
    public static final SpellSchool AIR = SpellSchools.builtin("more_rpg_classes", "air", 0xCCFFFF);

    private MoreSpellSchools() {
    }
}
