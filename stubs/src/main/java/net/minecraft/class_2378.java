// Stand-in for Minecraft's Registry (class_2378): ids to values and back, in registration order.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10226(class_2378<V> registry, String id, T value) {
        return method_10230(registry, new class_2960(id), value);
    }

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).add(id, value);
        return value;
    }

    /** get(id): the value, or null (a defaulted registry gives its default value). */
    T method_10223(class_2960 id);

    /** getId(value): the id, or null if not registered (a defaulted registry gives its default id). */
    class_2960 method_10221(T value);

    boolean method_10250(class_2960 id);

    Set<class_2960> method_10235();

    class_5321<? extends class_2378<T>> method_30517();
}
