// Stand-in for Minecraft's Entity (class_1297): position, world, velocity, age, fire and removal.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_5568, class_1275, class_2165 {
    private final class_1299<?> type;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private double vx, vy, vz;
    public boolean field_6037; // velocityModified: the game sends the velocity to the player's client
    public float yaw, pitch;
    public int field_6012; // age in ticks
    public int field_6008; // timeUntilRegen
    private int fireTicks;
    private boolean removed;
    // Fluid state; there are no fluids in the stand-in world, so the host sets these when it wants them.
    public boolean touchingWater, submergedInWater, inLava;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }
    public class_8109 method_48923() { return world.method_48963(); }

    @Override public UUID method_5667() { return uuid; }
    /**
     * This is always the type's name; Minecraft gives a custom name first when one is set.
     */
    @Override public class_2561 method_5477() { return class_2561.method_43471(type.method_5882()); }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_20620(double x, double y, double z) { method_5814(x, y, z); }
    /**
     * Yaw and pitch are stored as given; Minecraft wraps yaw and clamps pitch to -90..90.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public float method_17682() { return type.height; }

    @Override
    public class_238 method_5829() {
        double h = type.width / 2.0;
        return new class_238(x - h, y, z - h, x + h, y + type.height, z + h);
    }

    public class_243 method_18798() { return new class_243(vx, vy, vz); }
    public void method_18800(double x, double y, double z) { vx = x; vy = y; vz = z; }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5707(class_243 p) {
        double dx = x - p.field_1352, dy = y - p.field_1351, dz = z - p.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5799() { return touchingWater; }
    public boolean method_5869() { return submergedInWater; }
    public boolean method_5771() { return inLava; }

    public int method_20802() { return fireTicks; }
    public void method_20803(int ticks) { fireTicks = ticks; }
    public boolean method_5809() { return fireTicks > 0; }
    public void method_5639(int seconds) {
        // Fire protection doesn't shorten the time here, unlike Minecraft for living entities.
        int ticks = seconds * 20;
        if (fireTicks < ticks) fireTicks = ticks;
    }

    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }
    public void method_31472() { removed = true; }

    public Iterable<class_1799> method_5661() { return List.of(); }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    // One game tick: age, fire burning down (1 damage each second unless resisted).
    public void method_5773() {
        field_6012++;
        if (field_6008 > 0) field_6008--;
        // Unlike Minecraft, fire here isn't put out by water, counts down by one with no case for
        // fire-immune types, and hurts in lava too.
        if (fireTicks > 0) {
            if (fireTicks % 20 == 0) method_5643(method_48923().create(class_8111.ON_FIRE, null, null), 1.0f);
            fireTicks--;
        }
    }
}
