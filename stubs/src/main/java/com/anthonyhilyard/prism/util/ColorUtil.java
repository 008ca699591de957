// Stand-in for Prism's ColorUtil: packs colour channels into one ARGB int.
package com.anthonyhilyard.prism.util;

public final class ColorUtil {
    private ColorUtil() {
    }

    public static int combineARGB(int alpha, int red, int green, int blue) {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
    }
}
