// Stand-in for Minecraft's CowEntity (class_1430): a cow (10 health).
package net.minecraft;

public class class_1430 extends class_1429 {
    public class_1430(class_1299<? extends class_1430> type, class_1937 world) {
        super(type, world);
        setBase(class_5134.field_23716, 10.0);
        setBase(class_5134.field_23719, 0.2);
    }
}
