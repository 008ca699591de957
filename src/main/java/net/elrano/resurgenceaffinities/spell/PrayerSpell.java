/*
 * Links a status effect to a prayer by id: applying it to a server player looks the prayer up in
 * PrayerRegistry and runs its activate hook, and removing it runs the deactivate hook. The lookup
 * happens on every call, so an unknown id or an entity that is not a player simply does nothing.
 */
package net.elrano.resurgenceaffinities.spell;

import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.elrano.resurgencecore.util.Spell;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

/**
 * Status effect tied to a prayer: applying it activates the prayer on a server player,
 * removing it deactivates the prayer.
 */
public class PrayerSpell extends Spell {

    private final String prayerId;

    public PrayerSpell(String prayerId, int color, boolean isCurse) {
        super(isCurse ? class_4081.field_18272 : class_4081.field_18273, color);
        this.prayerId = prayerId;
    }

    public String getPrayerId() {
        return prayerId;
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        if (entity instanceof class_3222 player) {
            Prayer prayer = PrayerRegistry.get(prayerId);
            if (prayer != null) {
                prayer.activate(player);
            }
        }
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        if (entity instanceof class_3222 player) {
            Prayer prayer = PrayerRegistry.get(prayerId);
            if (prayer != null) {
                prayer.deactivate(player);
            }
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Returning false keeps the per-tick update hook from ever running, so the prayer acts
        // only through its apply and remove hooks.
        return false;
    }
}
