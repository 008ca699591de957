// Stand-in for Minecraft's DamageTypeTags (class_8103): damage type tags and which types each holds.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public interface class_8103 {
    class_6862<class_8110> field_42241 = class_6862.method_40092(class_8111.REGISTRY, new class_2960("minecraft", "bypasses_armor"));
    class_6862<class_8110> field_42247 = class_6862.method_40092(class_8111.REGISTRY, new class_2960("minecraft", "is_projectile"));
    class_6862<class_8110> IS_FIRE = class_6862.method_40092(class_8111.REGISTRY, new class_2960("minecraft", "is_fire"));

    /**
     * Membership is fixed here, while Minecraft fills these tags from data packs, and they hold
     * many more damage types.
     */
    Map<class_6862<class_8110>, Set<class_5321<class_8110>>> MEMBERS = Map.of(
            field_42241, Set.of(class_8111.field_42347, class_8111.MAGIC, class_8111.ON_FIRE),
            field_42247, Set.of(class_8111.ARROW),
            IS_FIRE, Set.of(class_8111.ON_FIRE));

    static boolean contains(class_6862<class_8110> tag, class_5321<class_8110> type) {
        Set<class_5321<class_8110>> members = MEMBERS.get(tag);
        return members != null && members.contains(type);
    }
}
