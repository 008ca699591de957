/*
 * Registers three items under the resurgence-core namespace while the class initializes; the empty
 * register() only triggers that.
 */
package net.elrano.resurgenceaffinities.registry;

import net.elrano.resurgenceaffinities.item.PrayerBookItem;
import net.elrano.resurgenceaffinities.item.PrayerMarkItem;
import net.elrano.resurgenceaffinities.item.PrayerSigilItem;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ItemRegistry {
    /**
     * Returns the registered item so each field can be assigned straight from the call; being
     * public, other classes can register items through it too.
     */
    public static class_1792 reg(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_43902("resurgence-core", name), item);
    }

    public static final class_1792 PRAYER_BOOK = reg("prayer_book", new PrayerBookItem(new class_1792.class_1793()));
    public static final class_1792 PRAYER_SIGIL = reg("prayer_sigil", new PrayerSigilItem(new class_1792.class_1793()));
    public static final class_1792 PRAYER_MARK = reg("prayer_mark", new PrayerMarkItem(new class_1792.class_1793()));

    /**
     * Empty on purpose: calling it loads the class and registers the items.
     */
    public static void register() {
    }
}
