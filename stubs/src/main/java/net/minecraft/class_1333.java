// Stand-in for Minecraft's LookControl (class_1333): turns the mob's yaw and pitch towards a looked-at entity.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;
    private class_1297 target;
    private float maxYawChange, maxPitchChange;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        this.target = entity;
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
    }

    public void tick() {
        if (target == null) return;
        double dx = target.method_23317() - mob.method_23317();
        double dy = target.method_23318() + target.method_17682() * 0.85 - (mob.method_23318() + mob.method_17682() * 0.85);
        double dz = target.method_23321() - mob.method_23321();
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        // Turns the body yaw, whereas Minecraft's look control turns the head yaw.
        mob.yaw = step(mob.yaw, yaw, maxYawChange);
        mob.pitch = step(mob.pitch, pitch, maxPitchChange);
        target = null;
    }

    private static float step(float from, float to, float max) {
        float d = ((to - from) % 360f + 540f) % 360f - 180f;
        return from + Math.max(-max, Math.min(max, d));
    }
}
