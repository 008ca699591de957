// Stand-in for Minecraft's Screen (class_437): keeps its widgets, draws them, closes through the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_362 implements class_4068 {
    /** Set by the host to simulate a held shift key. */
    public static boolean shiftDown;
    public final class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789, field_22790;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    @Override
    public List<? extends class_364> method_25396() {
        return children;
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
        drawables.add(widget);
        children.add(widget);
        return widget;
    }

    protected void method_37067() {
        children.clear();
        drawables.clear();
        method_25395(null);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 d : new ArrayList<>(drawables)) d.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape closes the screen here without asking method_25421, and Tab changes no focus;
        // Minecraft's Screen closes on Escape only when that method returns true and moves focus
        // on Tab.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25432() {
    }

    // tick: the client calls it once per tick while the screen is open.
    public void method_25393() {
    }

    public boolean method_25421() {
        return true;
    }

    /**
     * Draws nothing here, while Minecraft's Screen fills the screen with a background.
     */
    public void method_25420(class_332 context) {
    }

    /**
     * Reads the static flag the host sets, not the keyboard as Minecraft's Screen does.
     */
    public static boolean method_25442() {
        return shiftDown;
    }
}
