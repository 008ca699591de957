// Stand-in for Minecraft's StatusEffect (class_1291): an effect type with tick hooks and attribute modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_1320, class_1322> modifiers = new LinkedHashMap<>();

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    // Whether method_5572 runs this tick, given the remaining duration (or the age when infinite).
    public boolean method_5552(int duration, int amplifier) { return false; }

    public void method_5572(class_1309 entity, int amplifier) {}

    public class_1291 method_5566(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) {
        modifiers.put(attribute, new class_1322(UUID.fromString(uuid), method_5567(), amount, operation));
        return this;
    }

    // Applies this effect's modifiers, scaled by (amplifier + 1), to the entity's attributes.
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        for (Map.Entry<class_1320, class_1322> e : modifiers.entrySet()) {
            class_1324 inst = attributes.getCustomInstance(e.getKey());
            if (inst == null) continue;
            class_1322 m = e.getValue();
            inst.method_6202(m);
            inst.method_26837(new class_1322(m.method_6189(), method_5567() + " " + amplifier,
                    m.method_6186() * (amplifier + 1), m.method_6182()));
        }
    }

    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        for (Map.Entry<class_1320, class_1322> e : modifiers.entrySet()) {
            class_1324 inst = attributes.getCustomInstance(e.getKey());
            if (inst != null) inst.method_6202(e.getValue());
        }
    }

    // "effect.<namespace>.<path>" from the id this effect is registered under.
    public String method_5567() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return id == null ? "effect.unregistered" : "effect." + id.method_12836() + "." + id.method_12832();
    }
}
