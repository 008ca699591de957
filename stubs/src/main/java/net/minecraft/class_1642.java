// Stand-in for Minecraft's ZombieEntity (class_1642): an undead hostile mob.
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
        setBase(class_5134.field_23717, 35.0);
        setBase(class_5134.field_23719, 0.23);
        setBase(class_5134.field_23721, 3.0);
    }

    @Override
    public boolean method_5999() { return true; }
}
