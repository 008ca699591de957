// Stand-in for Minecraft's DamageSources (class_8109): one per world, making damage sources of each type.
package net.minecraft;

import java.util.Map;
import java.util.WeakHashMap;

public class class_8109 {
    private static final Map<class_1937, class_8109> PER_WORLD = new WeakHashMap<>();

    public static synchronized class_8109 of(class_1937 world) {
        return PER_WORLD.computeIfAbsent(world, w -> new class_8109());
    }

    public class_1282 create(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        return new class_1282(type, source, attacker);
    }

    /**
     * Each call makes a new source; Minecraft's DamageSources keeps one magic and one out-of-world
     * source.
     */
    public class_1282 method_48831() { return create(class_8111.MAGIC, null, null); }
    public class_1282 method_48802(class_1657 attacker) { return create(class_8111.PLAYER_ATTACK, attacker, attacker); }
    public class_1282 mobAttack(class_1309 attacker) { return create(class_8111.MOB_ATTACK, attacker, attacker); }
    public class_1282 arrow(class_1297 arrow, class_1297 shooter) { return create(class_8111.ARROW, arrow, shooter); }
    public class_1282 outOfWorld() { return create(class_8111.field_42347, null, null); }
}
