// Stand-in for More RPG Classes' MRPGCEntityAttributes: its extra attributes, registered under more_rpg_classes.
package net.more_rpg_classes.entity.attribute;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class MRPGCEntityAttributes {
    public static final class_1320 RAGE_MODIFIER = register("rage_modifier", 1.0, 0.0, 1024.0);
    public static final class_1320 LIFESTEAL_MODIFIER = register("lifesteal_modifier", 0.0, 0.0, 1024.0);

    private MRPGCEntityAttributes() {
    }

    private static class_1320 register(String name, double base, double min, double max) {
        return class_2378.method_10230(class_7923.field_41190, new class_2960("more_rpg_classes", name),
                new class_1329("attribute.name.more_rpg_classes." + name, base, min, max).method_26829(true));
    }
}
