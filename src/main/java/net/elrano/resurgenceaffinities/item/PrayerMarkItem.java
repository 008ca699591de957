/*
 * An item that carries a list of prayer ids in its stack NBT and shows them in its tooltip. Stacks
 * without the NBT key fall back to the default ids given to the item's constructor, so one item
 * type can ship with preset prayers. createStack and setPrayers write an explicit list that
 * replaces those defaults on that stack.
 */
package net.elrano.resurgenceaffinities.item;

import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgenceaffinities.prayer.PrayerType;
import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;

public class PrayerMarkItem extends class_1792 {

    /**
     * The key under which the prayer id list is stored in the stack's NBT.
     */
    public static final String NBT_PRAYERS = "resurgence_prayers";

    private final List<String> defaultPrayers;

    public PrayerMarkItem(class_1792.class_1793 settings, String... defaultPrayerIds) {
        super(settings);
        // List.of makes the defaults immutable and throws if any given id is null.
        this.defaultPrayers = List.of(defaultPrayerIds);
    }

    public List<String> getPrayers(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        // The defaults are used only when the key is absent. A stored empty list returns empty, so
        // setPrayers with no ids clears the defaults for that stack.
        if (nbt == null || !nbt.method_10545(NBT_PRAYERS)) return getDefaultPrayers();
        // 8 = string tag type
        class_2499 list = nbt.method_10554(NBT_PRAYERS, 8);
        // The result is a new mutable list here, while the default path returns the shared
        // immutable list, so callers must not modify what they get.
        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(list.method_10608(i));
        }
        return result;
    }

    public static void setPrayers(class_1799 stack, List<String> prayerIds) {
        // Creates the stack's NBT if needed and overwrites any existing list under the key.
        class_2487 nbt = stack.method_7948();
        class_2499 list = new class_2499();
        for (String id : prayerIds) list.add(class_2519.method_23256(id));
        nbt.method_10566(NBT_PRAYERS, list);
    }

    /**
     * Subclasses can override this to supply defaults computed at call time.
     */
    protected List<String> getDefaultPrayers() {
        return defaultPrayers;
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        List<String> prayers = getPrayers(stack);
        if (prayers.isEmpty()) {
            tooltip.add(class_2561.method_43470("No prayers imbued.").method_27692(class_124.field_1063));
            return;
        }
        tooltip.add(class_2561.method_43470("Imbued Prayers:").method_27692(class_124.field_1065));
        for (String id : prayers) {
            Prayer prayer = PrayerRegistry.get(id);
            // Unlike the prayer book tooltip, ids missing from the registry are still listed,
            // shown by their raw id.
            String name = prayer != null ? prayer.getDisplayName() : id;
            class_124 color = (prayer != null && prayer.getType() == PrayerType.CURSE)
                ? class_124.field_1064 : class_124.field_1075;
            tooltip.add(class_2561.method_43470("  • " + name).method_27692(color));
        }
    }

    /**
     * Creates a single-item stack whose prayers are set explicitly, so the item defaults are not
     * used. Passing no ids gives a stack with an empty list.
     */
    public static class_1799 createStack(PrayerMarkItem item, String... prayerIds) {
        class_1799 stack = new class_1799(item);
        setPrayers(stack, List.of(prayerIds));
        return stack;
    }
}
