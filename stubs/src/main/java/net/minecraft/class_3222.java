// Stand-in for Minecraft's ServerPlayerEntity (class_3222): the server's player, with permission level, stats and advancements.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final class_3442 statHandler = new class_3442();
    private final class_2985 advancementTracker = new class_2985();
    private boolean disconnected;
    public int permissionLevel;
    public class_3244 field_13987; // networkHandler

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, offlineUuid(name), name);
        this.server = server;
    }

    @Override public MinecraftServer method_5682() { return server; }
    public class_3218 method_51469() { return (class_3218) world; }
    public class_3442 method_14248() { return statHandler; }
    public class_2985 method_14236() { return advancementTracker; }
    public boolean method_14239() { return disconnected; }
    public void setDisconnected(boolean disconnected) { this.disconnected = disconnected; }
    public class_2168 method_5671() { return new class_2168(this, permissionLevel); }

    // Teleports to a world (teleport): leaves its world and joins the target at the position.
    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        world.removeEntity(this);
        world = target;
        target.method_8649(this);
        method_5808(x, y, z, yaw, pitch);
    }
}
