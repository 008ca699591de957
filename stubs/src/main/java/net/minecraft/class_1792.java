// Stand-in for Minecraft's Item (class_1792): an item type with its settings and the overridable item callbacks.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final class_4174 foodComponent;

    public class_1792(class_1793 settings) {
        this.foodComponent = settings.food;
    }

    /**
     * Always passes, even for food, whereas Minecraft starts eating here when the item is food and
     * the player can eat.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    public String method_7876() {
        return "item." + class_7923.field_41178.method_10221(this).toString().replace(':', '.');
    }

    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7876());
    }

    public class_4174 method_19264() {
        return foodComponent;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).method_12832();
    }

    public static class class_1793 {
        class_4174 food;

        public class_1793 method_19265(class_4174 food) {
            this.food = food;
            return this;
        }
    }
}
