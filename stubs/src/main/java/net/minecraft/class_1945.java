// Stand-in for Minecraft's ModifiableWorld (class_1945): placing blocks and spawning entities.
package net.minecraft;

public interface class_1945 {
    boolean method_8501(class_2338 pos, class_2680 state);

    boolean method_8649(class_1297 entity);
}
