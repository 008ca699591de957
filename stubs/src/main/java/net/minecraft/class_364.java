// Stand-in for Minecraft's Element (class_364): input callbacks of a GUI element.
package net.minecraft;

public interface class_364 {
    default boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    void method_25365(boolean focused);

    boolean method_25370();
}
