// Stand-in for Minecraft's DrawContext (class_332): records the strings and textures drawn, ignores fills.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> texts = new ArrayList<>();
    public final List<class_2960> textures = new ArrayList<>();

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        textures.add(texture);
    }

    /**
     * Fills draw nothing in this stub, unlike Minecraft.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_49601(int x, int y, int width, int height, int color) {
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        return x + renderer.method_1727(text);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        method_51433(renderer, s, centerX - renderer.method_1727(s) / 2, y, color, true);
    }

    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) {
        // Tooltip lines are only recorded here, unlike Minecraft, which draws a tooltip box near x
        // and y.
        for (class_2561 line : lines) texts.add(line.getString());
    }
}
