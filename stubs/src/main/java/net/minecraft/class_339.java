// Stand-in for Minecraft's ClickableWidget (class_339): position, size, message, active and visible flags.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
    private int x, y;
    public int field_22758, field_22759;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public class_2561 method_25369() {
        return message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // No hover state is tracked in this stub, unlike Minecraft, which updates it from the
        // mouse before drawing.
        if (field_22764) method_48579(context, mouseX, mouseY, delta);
    }

    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.texts.add(message.getString());
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }
}
