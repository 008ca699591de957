// Stand-in for Minecraft's StatType (class_3448): makes and keeps one Stat per value of its registry.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_3448<T> implements Iterable<class_3445<T>> {
    private final class_2378<T> registry;
    private final Map<T, class_3445<T>> stats = new LinkedHashMap<>();

    public class_3448(class_2378<T> registry) {
        this.registry = registry;
    }

    public class_3445<T> method_14956(T value) {
        return stats.computeIfAbsent(value, v -> new class_3445<>(this, v));
    }

    @Override public Iterator<class_3445<T>> iterator() { return stats.values().iterator(); }

    @Override public String toString() { return "StatType[" + registry.method_30517().method_29177() + "]"; }
}
