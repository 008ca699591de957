// Stand-in for Minecraft's ClampedEntityAttribute (class_1329): an attribute whose values stay in [min, max].
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double min, max;

    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        if (min > max) throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        if (fallback < min) throw new IllegalArgumentException("Default value cannot be lower than minimum value!");
        if (fallback > max) throw new IllegalArgumentException("Default value cannot be bigger than maximum value!");
        this.min = min;
        this.max = max;
    }

    @Override
    public double method_6165(double value) {
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }
}
