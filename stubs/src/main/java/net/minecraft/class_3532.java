// Stand-in for Minecraft's MathHelper (class_3532): small math helpers.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static int method_15375(float v) { return (int) Math.floor(v); }
}
