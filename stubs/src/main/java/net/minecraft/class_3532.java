// Stand-in for Minecraft's MathHelper (class_3532): small math helpers.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static int method_15375(float v) { return (int) Math.floor(v); }
    public static int method_15357(double v) { return (int) Math.floor(v); }
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static double method_15350(double v, double min, double max) { return Math.min(Math.max(v, min), max); }
}
