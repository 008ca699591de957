// Stand-in for Minecraft's SimpleRegistry (class_2370): the one registry implementation, optionally with a default id.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Refuses null values and duplicate ids or values, but never freezes and keeps no raw ids, so it
 * takes adds at any time, unlike the game's registries.
 */
public class class_2370<T> implements class_7922<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new IdentityHashMap<>();

    /** defaultId may be null for a registry without a default. */
    public class_2370(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    void add(class_2960 id, T value) {
        if (value == null) throw new NullPointerException("Null value for " + id + " in " + key);
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key);
        if (idOf.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key);
        byId.put(id, value);
        idOf.put(value, id);
    }

    @Override
    public T method_10223(class_2960 id) {
        T value = id == null ? null : byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    @Override
    public class_2960 method_10221(T value) {
        class_2960 id = idOf.get(value);
        return id != null ? id : defaultId;
    }

    @Override public boolean method_10250(class_2960 id) { return byId.containsKey(id); }
    @Override public Set<class_2960> method_10235() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public class_5321<? extends class_2378<T>> method_30517() { return key; }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }

    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
