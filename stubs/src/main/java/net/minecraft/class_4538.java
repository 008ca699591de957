// Stand-in for Minecraft's WorldView (class_4538): light and side of a world.
package net.minecraft;

public interface class_4538 extends class_1922 {
    int method_22339(class_2338 pos);

    boolean method_8608();
}
