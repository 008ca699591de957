// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): a player's server-side connection.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 implements class_5629 {
    private final MinecraftServer server;
    private final class_3222 player;

    /**
     * Takes no connection, unlike Minecraft's constructor.
     */
    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    @Override
    public class_3222 method_32311() {
        return player;
    }
}
