// Stand-in for Spell Engine's CombatEvents: SPELL_CAST fires with the caster and the spell cast.
package net.spell_engine.api.event;

import net.minecraft.class_1657;
import net.spell_engine.api.spell.SpellInfo;

public final class CombatEvents {
    public static final Event<SpellCast> SPELL_CAST = new Event<>();

    private CombatEvents() {
    }

    public interface SpellCast {
        void onSpellCast(Args args);

        record Args(class_1657 caster, SpellInfo spell) {
        }
    }

    // Fires SPELL_CAST for a cast, as Spell Engine does when a spell is released.
    public static void fireSpellCast(class_1657 caster, SpellInfo spell) {
        SpellCast.Args args = new SpellCast.Args(caster, spell);
        SPELL_CAST.invoke(listener -> listener.onSpellCast(args));
    }
}
