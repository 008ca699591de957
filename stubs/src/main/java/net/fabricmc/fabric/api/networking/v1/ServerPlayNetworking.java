// Stand-in for Fabric API's ServerPlayNetworking: server receivers, and packets to the local client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    /** Every packet sent to a player, as "playerName channelId", delivered or not. */
    public static final List<String> SENT = new ArrayList<>();
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    /** False (and the old receiver kept) if the channel already has one. */
    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Delivered at once if player is the local client's player; packets to other players are dropped. */
    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        SENT.add(player.method_5477().getString() + " " + id);
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null
                && client.field_1724.method_5667().equals(player.method_5667())) {
            ClientPlayNetworking.receive(client, id, new class_2540(buf.copy().asReadOnly()));
        }
    }

    /** Runs the server receiver of id for a packet that player sent; unknown channels are ignored. */
    public static void receive(MinecraftServer server, class_3222 player, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        if (handler != null) {
            handler.receive(server, player, player.field_13987, buf, new PacketSender() { });
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf,
                     PacketSender responseSender);
    }
}
