// Stand-in for Minecraft's TrackTargetGoal (class_1405): a targeting goal kept while the target is alive and in follow range.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 field_6660; // mob
    protected final boolean field_6658; // checkVisibility (no line of sight in the stand-in world)

    public class_1405(class_1308 mob, boolean checkVisibility) {
        this.field_6660 = mob;
        this.field_6658 = checkVisibility;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = field_6660.method_5968();
        if (target == null || !target.method_5805()) return false;
        double range = field_6660.method_26825(class_5134.field_23717);
        return field_6660.method_5858(target) <= range * range;
    }

    @Override
    public void method_6270() {
        field_6660.method_5980(null);
    }
}
