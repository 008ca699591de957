// Stand-in for Minecraft's EntityNavigation (class_1408): walks the mob in a straight line towards an entity.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private final class_1937 world;
    private class_1297 target;
    private double speed;

    public class_1408(class_1308 mob, class_1937 world) {
        this.mob = mob;
        this.world = world;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        if (entity == null || entity.method_37908() != world) return false;
        this.target = entity;
        this.speed = speed;
        return true;
    }

    public void method_6340() { target = null; }

    // Moves speed * movement-speed blocks towards the target; arriving within one block ends the move.
    public void tick() {
        if (target == null) return;
        if (target.method_31481()) { target = null; return; }
        double dx = target.method_23317() - mob.method_23317();
        double dy = target.method_23318() - mob.method_23318();
        double dz = target.method_23321() - mob.method_23321();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = speed * mob.method_26825(class_5134.field_23719);
        if (dist <= 1.0 || step <= 0) { target = null; return; }
        double f = Math.min(step, dist - 1.0) / dist;
        mob.method_5814(mob.method_23317() + dx * f, mob.method_23318() + dy * f, mob.method_23321() + dz * f);
    }
}
