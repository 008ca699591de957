// Stand-in for Minecraft's Stat (class_3445): one statistic, a value of a stat type.
package net.minecraft;

public class class_3445<T> {
    private final class_3448<T> type;
    private final T value;

    class_3445(class_3448<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    @Override public String toString() { return "Stat{type=" + type + ", value=" + value + "}"; }
}
