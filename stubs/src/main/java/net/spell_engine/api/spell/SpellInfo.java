// Stand-in for Spell Engine's SpellInfo: identifies the spell being cast.
package net.spell_engine.api.spell;

import net.minecraft.class_2960;

public record SpellInfo(class_2960 id) {
}
