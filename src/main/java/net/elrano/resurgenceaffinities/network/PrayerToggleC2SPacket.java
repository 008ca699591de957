/*
 * Carries a client's request to switch one prayer on or off, or all of them off, to the server.
 * buildBuf writes the payload on the client side, and the receiver registered by
 * registerServerReceiver reads it back in the same order and passes it to PrayerManager on the
 * server thread.
 */
package net.elrano.resurgenceaffinities.network;

import net.elrano.resurgenceaffinities.manager.PrayerManager;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * PrayerToggleC2SPacket — Client-to-Server.
 * Sends the full prayer ID string and a boolean indicating
 * whether to activate or deactivate.
 */
public final class PrayerToggleC2SPacket {

    public static final class_2960 ID = new class_2960("resurgence-affinities", "prayer_toggle");

    private PrayerToggleC2SPacket() {}

    public static void registerServerReceiver() {
        ServerPlayNetworking.registerGlobalReceiver(ID, (server, player, handler, buf, responseSender) -> {
            // Both fields are read inside the receiver, and only the resulting values are captured
            // by the queued task.
            String prayerId = buf.method_19772();
            boolean activate = buf.readBoolean();
            // PrayerManager runs through server.execute, so prayer state changes on the main
            // server thread rather than the networking thread.
            server.execute(() -> handle(player, prayerId, activate));
        });
    }

    private static void handle(class_3222 player, String prayerId, boolean activate) {
        // Sentinel value "__all__" means Deactivate All
        if ("__all__".equals(prayerId)) {
            // The sentinel ignores the activate flag, so a sentinel sent with true still
            // deactivates everything.
            PrayerManager.deactivateAllPrayers(player);
            return;
        }
        if (activate) PrayerManager.activatePrayer(player, prayerId);
        else PrayerManager.deactivatePrayer(player, prayerId);
    }

    public static class_2540 buildBuf(String prayerId, boolean activate) {
        class_2540 buf = PacketByteBufs.create();
        // The ID goes first and then the flag, the order the receiver reads them in.
        buf.method_10814(prayerId);
        buf.writeBoolean(activate);
        return buf;
    }
}
