/*
 * Builds and sends the server-to-client packet that carries a player's active prayer IDs and their
 * combined per-second drain.
 */
package net.elrano.resurgenceaffinities.network;

import java.util.Set;

import net.elrano.resurgenceaffinities.data.PlayerPrayerData;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Handles prayer sync from server to client.
 * Format: int count, then String[] prayerIds, then float totalDrainPerSec.
 */
public final class PrayerNetworkHandler {

    public static final class_2960 PRAYER_SYNC = new class_2960("resurgence-affinities", "prayer_sync");

    private PrayerNetworkHandler() {}

    public static void syncPrayers(class_3222 player) {
        // Shorthand that reads the stored active set and always reports a drain of 0, so a caller
        // that knows the real drain must use the three-argument form instead.
        syncPrayers(player, PlayerPrayerData.getActivePrayers(player), 0f);
    }

    public static void syncPrayers(class_3222 player, Set<String> activePrayers, float totalDrainPerSec) {
        class_2540 buf = PacketByteBufs.create();
        // The count goes first so the reader knows how many IDs follow; the order of writes here
        // is the wire format, and the client's reads must match it exactly.
        buf.writeInt(activePrayers.size());
        for (String id : activePrayers) buf.method_10814(id);
        buf.writeFloat(totalDrainPerSec);
        ServerPlayNetworking.send(player, PRAYER_SYNC, buf);
    }
}
