// Stand-in for Minecraft's VoxelShapes (class_259): builds shapes from boxes in block units (0..1).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private class_259() {
    }

    public static class_265 method_1077() { return method_1081(0, 0, 0, 1, 1, 1); }

    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }

    public static class_265 method_17786(class_265 first, class_265... others) {
        // Boxes are only appended here, overlaps kept, unlike Minecraft, which merges the union
        // into one shape.
        List<class_238> boxes = new ArrayList<>(first.method_1090());
        for (class_265 s : others) boxes.addAll(s.method_1090());
        return new class_265(boxes);
    }
}
