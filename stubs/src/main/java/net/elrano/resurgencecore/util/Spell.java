// Stand-in for Resurgence Core's Spell: the base status effect (class_1291) for spell-like effects.
package net.elrano.resurgencecore.util;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class Spell extends class_1291 {
    public Spell(class_4081 category, int color) {
        super(category, color);
    }
}
