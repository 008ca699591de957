// Stand-in for Minecraft's DamageTypes (class_8111): registry keys of the damage types the stand-ins use.
package net.minecraft;

import java.util.List;

public interface class_8111 {
    class_5321<class_2378<class_8110>> REGISTRY = class_5321.method_29180(new class_2960("minecraft", "damage_type"));

    class_5321<class_8110> field_42347 = key("out_of_world");
    class_5321<class_8110> MAGIC = key("magic");
    class_5321<class_8110> PLAYER_ATTACK = key("player_attack");
    class_5321<class_8110> MOB_ATTACK = key("mob_attack");
    class_5321<class_8110> ARROW = key("arrow");
    class_5321<class_8110> ON_FIRE = key("on_fire");
    class_5321<class_8110> GENERIC = key("generic");
    // Every type above: what the damage type registry holds for /damage to name.
    List<class_5321<class_8110>> ALL = List.of(field_42347, MAGIC, PLAYER_ATTACK, MOB_ATTACK, ARROW, ON_FIRE, GENERIC);

    private static class_5321<class_8110> key(String id) {
        return class_5321.method_29179(REGISTRY, new class_2960("minecraft", id));
    }
}
