// Stand-in for Minecraft's ParentElement (class_4069): an element with children and one focused child.
package net.minecraft;

import java.util.List;

/**
 * Scrolling gives false here; Minecraft's parent element passes it to the hovered child.
 */
public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    class_364 method_25399();

    void method_25395(class_364 focused);

    @Override
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_364 f = method_25399();
        return f != null && f.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    default void method_25365(boolean focused) {
        if (!focused) method_25395(null);
    }

    @Override
    default boolean method_25370() {
        return method_25399() != null;
    }
}
