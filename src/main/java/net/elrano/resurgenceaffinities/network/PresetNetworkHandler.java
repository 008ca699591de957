package net.elrano.resurgenceaffinities.network;

import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgenceaffinities.client.data.ClientPresetData;
import net.elrano.resurgenceaffinities.data.PlayerPresetData;
import net.elrano.resurgenceaffinities.manager.PrayerManager;
import net.elrano.resurgenceaffinities.presets.PrayerPreset;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Prayer Preset network layer.
 *
 * Packet types:
 *   {@link #PRESET_SAVE}   C2S — save a preset to a slot
 *   {@link #PRESET_CAST}   C2S — cast a preset (activate its prayers)
 *   {@link #PRESET_SYNC}   S2C — push full list of presets to the client
 *
 * Usage — server-side receives:
 *   {@link #registerServerReceivers()}
 *
 * Usage — client-side builds packets:
 *   {@link #buildSaveBuf(PrayerPreset)}
 *   {@link #buildCastBuf(int)}
 *   {@link #handleSyncPacket(class_2540)}
 *
 * Usage — server pushes preset sync to player:
 *   {@link #syncToClient(class_3222)}
 */
public final class PresetNetworkHandler {

    public static final class_2960 PRESET_SYNC = new class_2960("resurgence-affinities", "preset_sync");
    public static final class_2960 PRESET_SAVE = new class_2960("resurgence-affinities", "preset_save");
    public static final class_2960 PRESET_CAST = new class_2960("resurgence-affinities", "preset_cast");

    private PresetNetworkHandler() {}

    // ── Server receivers ──────────────────────────────────────────────────

    public static void registerServerReceivers() {

        // ── Save prayers as a preset ─────────────────────────────────────
        ServerPlayNetworking.registerGlobalReceiver(PRESET_SAVE,
            (server, player, handler, buf, responseSender) -> {
                int         slot    = buf.readInt();
                String      name    = buf.method_10800(64);
                int         prayerCount = buf.readInt();
                List<String> prayers = new ArrayList<>();
                for (int i = 0; i < prayerCount; i++) prayers.add(buf.method_19772());
                server.execute(() -> {
                    PrayerPreset preset = new PrayerPreset(slot, name, prayers);
                    PlayerPresetData.savePreset(player, preset);
                    syncToClient(player);
                });
            });

        // ── Cast a preset (activate its prayers) ─────────────────────────
        ServerPlayNetworking.registerGlobalReceiver(PRESET_CAST,
            (server, player, handler, buf, responseSender) -> {
                int slot = buf.readInt();
                server.execute(() -> {
                    PrayerPreset preset = PlayerPresetData.getPreset(player, slot);
                    if (preset == null || preset.isEmpty()) return;
                    PrayerManager.deactivateAllPrayers(player);
                    for (String prayerId : preset.getPrayerIds())
                        PrayerManager.activatePrayer(player, prayerId);
                });
            });
    }

    // ── Server → Client sync ──────────────────────────────────────────────

    /** Pushes the player's full preset list to their client. */
    public static void syncToClient(class_3222 player) {
        List<PrayerPreset> presets = PlayerPresetData.getPresets(player);
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(presets.size());
        for (PrayerPreset p : presets) {
            buf.writeInt(p.getSlot());
            buf.method_10814(p.getName());
            buf.writeInt(p.getPrayerIds().size());
            for (String id : p.getPrayerIds()) buf.method_10814(id);
        }
        ServerPlayNetworking.send(player, PRESET_SYNC, buf);
    }

    // ── Client builders ───────────────────────────────────────────────────

    /** Builds the PRESET_SAVE payload. */
    public static class_2540 buildSaveBuf(PrayerPreset preset) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(preset.getSlot());
        buf.method_10788(preset.getName(), 64);
        buf.writeInt(preset.getPrayerIds().size());
        for (String id : preset.getPrayerIds()) buf.method_10814(id);
        return buf;
    }

    /** Builds the PRESET_CAST payload. */
    public static class_2540 buildCastBuf(int slot) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(slot);
        return buf;
    }

    /**
     * Client-side handler for PRESET_SYNC (S2C).
     * Deserialises the packet and updates {@link ClientPresetData}.
     */
    public static void handleSyncPacket(class_2540 buf) {
        int count = buf.readInt();
        List<PrayerPreset> presets = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int         slot        = buf.readInt();
            String      name        = buf.method_10800(64);
            int         prayerCount = buf.readInt();
            List<String> prayers    = new ArrayList<>();
            for (int j = 0; j < prayerCount; j++) prayers.add(buf.method_19772());
            presets.add(new PrayerPreset(slot, name, prayers));
        }
        ClientPresetData.update(presets);
    }
}
