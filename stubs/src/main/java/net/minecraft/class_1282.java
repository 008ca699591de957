// Stand-in for Minecraft's DamageSource (class_1282): a damage type with the direct source and the attacker.
package net.minecraft;

import java.util.Optional;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    // The entity that dealt the damage directly (an arrow, or the attacker itself for melee).
    public class_1297 method_5526() { return source; }

    // The entity responsible (the shooter for an arrow).
    public class_1297 method_5529() { return attacker; }

    public boolean method_49708(class_5321<class_8110> key) { return type.equals(key); }

    public boolean method_48789(class_6862<class_8110> tag) { return class_8103.contains(tag, type); }

    public String method_5525() { return type.method_29177().method_12832(); }

    public class_6880<class_8110> method_48793() {
        class_5321<class_8110> key = type;
        return new class_6880<>() {
            @Override public boolean method_40220(class_6862<class_8110> tag) { return class_8103.contains(tag, key); }
            @Override public Optional<class_5321<class_8110>> method_40230() { return Optional.of(key); }
        };
    }

    @Override public String toString() { return "DamageSource (" + method_5525() + ")"; }
}
