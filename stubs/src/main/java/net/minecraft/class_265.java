// Stand-in for Minecraft's VoxelShape (class_265): a shape kept as the list of its boxes.
package net.minecraft;

import java.util.List;

public class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<class_238> method_1090() { return boxes; }

    @Override public String toString() { return "VoxelShape" + boxes; }
}
