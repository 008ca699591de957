// Stand-in for Minecraft's AttributeContainer (class_5131): an entity's attribute instances, made on demand.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5131 {
    private final Map<class_1320, class_1324> instances = new HashMap<>();

    // The instance for a registered attribute (created at its default on first use), null if never registered.
    public class_1324 getCustomInstance(class_1320 attribute) {
        class_1324 inst = instances.get(attribute);
        if (inst == null && attribute != null && class_7923.field_41190.method_10221(attribute) != null) {
            inst = new class_1324(attribute);
            instances.put(attribute, inst);
        }
        return inst;
    }

    public double getValue(class_1320 attribute) {
        class_1324 inst = getCustomInstance(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute.method_26830());
        return inst.method_6194();
    }
}
