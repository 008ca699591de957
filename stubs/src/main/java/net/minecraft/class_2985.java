// Stand-in for Minecraft's PlayerAdvancementTracker (class_2985): one player's progress per advancement.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private final Map<class_161, class_167> progress = new HashMap<>();

    public class_167 method_12882(class_161 advancement) {
        return progress.computeIfAbsent(advancement, a -> new class_167());
    }

    public void grant(class_161 advancement) { method_12882(advancement).grant(); }
}
