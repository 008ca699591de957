// Stand-in for Minecraft's EntityAttributeInstance (class_1324): base value plus modifiers by UUID.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_1324 {
    private final class_1320 type;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_1320 type) {
        this.type = type;
        this.baseValue = type.method_6169();
    }

    public void method_6192(double value) { baseValue = value; }

    public class_1322 method_6199(UUID id) { return modifiers.get(id); }

    public Set<class_1322> method_6195() { return Set.copyOf(modifiers.values()); }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.method_6189(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /**
     * This is the same as a temporary modifier here, whereas Minecraft also records it as
     * persistent so that it is saved with the entity.
     */
    public void method_26837(class_1322 modifier) {
        method_26835(modifier);
    }

    public void method_6202(class_1322 modifier) { method_6200(modifier.method_6189()); }

    public void method_6200(UUID id) {
        modifiers.remove(id);
    }

    // Additions onto the base, then base multipliers, then total multipliers, then the attribute's clamp.
    public double method_6194() {
        double d = baseValue;
        for (class_1322 m : modifiers.values())
            if (m.method_6182() == class_1322.class_1323.field_6328) d += m.method_6186();
        double e = d;
        for (class_1322 m : modifiers.values())
            if (m.method_6182() == class_1322.class_1323.field_6330) e += d * m.method_6186();
        for (class_1322 m : modifiers.values())
            if (m.method_6182() == class_1322.class_1323.field_6331) e *= 1.0 + m.method_6186();
        return type.method_6165(e);
    }
}
