/*
 * Creates four attributes and, through createAttribute, registers each under the
 * resurgence-affinities namespace and records it in the shared attributes list while the class
 * loads. register() has an empty body and only forces that initialization.
 */
package net.elrano.resurgenceaffinities.registry;

import java.util.Vector;

import net.elrano.slimesapi.api.resource.v1.ResourceIdentifier;
import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class PrayerAttributeRegistry {
    /**
     * Filled in declaration order, so it holds PRAYER, VAELMIR, CURSE and INFERNAL power in that
     * order; it is public and mutable.
     */
    public static Vector<class_1320> attributes = new Vector<>();

    public static final class_1320 PRAYER_POWER = createAttribute(
            new class_1329("attribute.name.resurgence-affinities.prayer_power", 0.0, 0.0, 2048.0).method_26829(true), "prayer_power"
    );

    public static final class_1320 VAELMIR_POWER = createAttribute(
            new class_1329("attribute.name.resurgence-affinities.vaelmir_power", 0.0, 0.0, 2048.0).method_26829(true), "vaelmir_power"
    );

    public static final class_1320 CURSE_POWER = createAttribute(
            new class_1329("attribute.name.resurgence-affinities.curse_power", 0.0, 0.0, 2048.0).method_26829(true), "curse_power"
    );

    public static final class_1320 INFERNAL_POWER = createAttribute(
            new class_1329("attribute.name.resurgence-affinities.infernal_power", 0.0, 0.0, 2048.0).method_26829(true), "infernal_power"
    );

    private static class_1320 reg(String translationKey, String id) {
        return class_2378.method_10230(class_7923.field_41190,
                ResourceIdentifier.of("resurgence-affinities", id),
                new class_1329(translationKey, 0.0, 0.0, 2048.0).method_26829(true));
    }

    public static void register() {
    }

    /**
     * Adds to the list before registering and returns the registry call's result.
     */
    public static class_1320 createAttribute(class_1320 attribute, String name) {
        attributes.add(attribute);
        return class_2378.method_10230(class_7923.field_41190, ResourceIdentifier.of("resurgence-affinities", name), attribute);
    }
}
