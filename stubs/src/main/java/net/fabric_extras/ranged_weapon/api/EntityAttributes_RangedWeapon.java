// Stand-in for Ranged Weapon API's EntityAttributes_RangedWeapon: ranged attributes, registered under ranged_weapon.
package net.fabric_extras.ranged_weapon.api;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public enum EntityAttributes_RangedWeapon {
    DAMAGE("damage", 0.0, 0.0, 2048.0);

    public final class_2960 id;
    public final class_1320 attribute;

    EntityAttributes_RangedWeapon(String name, double base, double min, double max) {
        this.id = new class_2960("ranged_weapon", name);
        this.attribute = class_2378.method_10230(class_7923.field_41190, id,
                new class_1329("attribute.name.ranged_weapon." + name, base, min, max).method_26829(true));
    }
}
