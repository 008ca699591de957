// Stand-in for Fabric API's ClientPlayNetworking: client receivers, and packets to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    /** False (and the old receiver kept) if the channel already has one. */
    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Runs the server receiver of id at once, as sent by the client's player. */
    public static void send(class_2960 id, class_2540 buf) {
        class_310 client = class_310.method_1551();
        MinecraftServer server = client == null ? null : client.method_1576();
        if (server == null || client.field_1724 == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_3222 player = server.method_3760().method_14602(client.field_1724.method_5667());
        if (player != null) ServerPlayNetworking.receive(server, player, id, PacketByteBufs.copy(buf));
    }

    /** Runs the client receiver of id for a packet from the server; unknown channels are ignored. */
    public static void receive(class_310 client, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        if (handler != null) handler.receive(client, client.method_1562(), buf, new PacketSender() { });
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
