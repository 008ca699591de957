// Stand-in for Minecraft's ServerCommandSource (class_2168): the player running a command, its permission level, and where replies go.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(class_3222 player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public class_3222 method_44023() {
        return player;
    }

    public MinecraftServer method_9211() {
        return player.method_5682();
    }

    @Override
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    // Replies go to the player's chat.
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_7353(feedback.get(), false);
    }

    public void method_9213(class_2561 message) {
        player.method_7353(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061), false);
    }
}
