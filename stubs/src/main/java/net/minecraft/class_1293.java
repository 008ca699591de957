// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect type with duration (-1 = infinite) and amplifier.
package net.minecraft;

/**
 * There is no equals or hashCode here, so two instances with the same fields are unequal;
 * Minecraft's instances compare by value.
 */
public class class_1293 implements Comparable<class_1293> {
    private final class_1291 type;
    private int duration;
    private int amplifier;
    private boolean ambient, showParticles, showIcon;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true, true);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1291 method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
    public boolean method_48559() { return duration == -1; }

    private boolean lastsShorterThan(class_1293 other) {
        return !method_48559() && (other.method_48559() || duration < other.duration);
    }

    // Takes over a stronger amplifier, or a longer duration at the same amplifier; true if anything changed.
    boolean upgrade(class_1293 that) {
        boolean changed = false;
        if (that.amplifier > amplifier) {
            amplifier = that.amplifier;
            duration = that.duration;
            changed = true;
        } else if (that.amplifier == amplifier && lastsShorterThan(that)) {
            duration = that.duration;
            changed = true;
        }
        // A change of flags is copied but doesn't make the result true, and a weaker effect that
        // lasts longer is dropped; Minecraft returns true for flag changes and keeps such an
        // effect hidden underneath.
        if (changed || that.ambient != ambient || that.showParticles != showParticles || that.showIcon != showIcon) {
            ambient = that.ambient;
            showParticles = that.showParticles;
            showIcon = that.showIcon;
        }
        return changed;
    }

    // One tick: runs the effect's update hook when its type allows it, then counts down; false once expired.
    boolean update(class_1309 entity) {
        if (duration == -1 || duration > 0) {
            int d = duration == -1 ? entity.field_6012 : duration;
            if (type.method_5552(d, amplifier)) type.method_5572(entity, amplifier);
            if (duration > 0) duration--;
        }
        return duration == -1 || duration > 0;
    }

    @Override
    public int compareTo(class_1293 o) {
        int c = Boolean.compare(ambient, o.ambient);
        return c != 0 ? c : Integer.compare(duration, o.duration);
    }

    @Override
    public String toString() {
        return method_5579().method_5567() + " x " + (amplifier + 1) + ", Duration: " + (duration == -1 ? "infinite" : duration);
    }
}
