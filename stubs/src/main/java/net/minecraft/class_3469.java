// Stand-in for Minecraft's StatHandler (class_3469): a player's stat values (0 until set).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3469 {
    private final Map<class_3445<?>, Integer> values = new HashMap<>();

    public int method_15025(class_3445<?> stat) {
        return values.getOrDefault(stat, 0);
    }

    public void method_15023(class_1657 player, class_3445<?> stat, int value) {
        values.put(stat, value);
    }
}
