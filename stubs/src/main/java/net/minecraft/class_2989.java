// Stand-in for Minecraft's ServerAdvancementLoader (class_2989): the server's advancements by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2989 {
    private final Map<class_2960, class_161> advancements = new LinkedHashMap<>();

    public class_161 method_12896(class_2960 id) { return advancements.get(id); }

    // Adds (or returns the existing) advancement with this id.
    public class_161 add(class_2960 id) { return advancements.computeIfAbsent(id, class_161::new); }
}
