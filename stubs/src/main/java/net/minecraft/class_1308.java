// Stand-in for Minecraft's MobEntity (class_1308): a living entity with goal selectors, a target, navigation and look control.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private final class_1355 field_6201 = new class_1355(); // goal selector
    private final class_1355 field_6185 = new class_1355(); // target selector
    private final class_1408 navigation;
    private final class_1333 lookControl;
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        navigation = new class_1408(this, world);
        lookControl = new class_1333(this);
        setBase(class_5134.field_23717, 16.0);
    }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }
    public int method_5978() { return 40; }

    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }

    // Attacking while it has a living target.
    public boolean method_6510() { return target != null && target.method_5805(); }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_5805() || world.field_9236) return;
        if (target != null && !target.method_5805()) target = null;
        field_6185.tick();
        field_6201.tick();
        navigation.tick();
        lookControl.tick();
    }
}
