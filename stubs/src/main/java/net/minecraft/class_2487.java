// Stand-in for Minecraft's NbtCompound (class_2487): a typed key/value map with the game's defaults for missing keys.
package net.minecraft;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    /** A number (type 1, 3, 4 or 5) or an int array (type 11), as stored by the typed putters. */
    private record Value(byte type, Object v) implements class_2520 {
        @Override public byte method_10711() { return type; }
        @Override public class_2520 method_10707() { return v instanceof int[] a ? new Value(type, a.clone()) : this; }
        /**
         * Longs and floats print as bare numbers and int arrays as [1, 2, 3, 4], while the game's
         * SNBT text adds the L or f suffix and writes int arrays as [I;1,2,3,4].
         */
        @Override public String method_10714() { return v instanceof int[] a ? Arrays.toString(a) : String.valueOf(v); }
        @Override public boolean equals(Object o) { return o instanceof Value x && x.type == type && (v instanceof int[] a ? x.v instanceof int[] b && Arrays.equals(a, b) : v.equals(x.v)); }
        @Override public int hashCode() { return v instanceof int[] a ? Arrays.hashCode(a) : v.hashCode(); }
        @Override public String toString() { return method_10714(); }
    }

    public class_2520 method_10566(String key, class_2520 element) {
        if (element == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return entries.put(key, element);
    }

    public boolean method_10545(String key) { return entries.containsKey(key); }
    public void method_10551(String key) { entries.remove(key); }

    public void method_10569(String key, int value) { entries.put(key, new Value((byte) 3, value)); }
    public void method_10544(String key, long value) { entries.put(key, new Value((byte) 4, value)); }
    public void method_10548(String key, float value) { entries.put(key, new Value((byte) 5, value)); }
    public void method_10582(String key, String value) { method_10566(key, class_2519.method_23256(value)); }

    private Number number(String key) {
        return entries.get(key) instanceof Value v && v.v instanceof Number n ? n : 0;
    }

    public int method_10550(String key) { return number(key).intValue(); }
    public long method_10537(String key) { return number(key).longValue(); }
    public float method_10583(String key) { return number(key).floatValue(); }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The stored list if it holds elements of the given type (or is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) return list;
        return new class_2499();
    }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        int[] ints = {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least};
        entries.put(key, new Value((byte) 11, ints));
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof Value v && v.v instanceof int[] a && a.length == 4;
    }

    public UUID method_25926(String key) {
        int[] a = entries.get(key) instanceof Value v && v.v instanceof int[] ints ? ints : new int[0];
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    @Override public byte method_10711() { return 10; }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override public String method_10714() { return toString(); }
    @Override public boolean equals(Object o) { return o == this || o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Keys are written unquoted, whereas the game quotes any key holding characters other than
        // letters, digits and . _ + -.
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
