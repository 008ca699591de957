/*
 * Sets up the client side once at startup. It installs the key bindings, the ability key handler,
 * the blessing HUD, the prayer tooltip border and the shrine block entity renderer, then registers
 * one receiver per server packet. Each receiver decodes its whole payload from the buffer and
 * hands the decoded values to client.execute. That call applies them on the client thread to the
 * client data holders, the shrine screen or a shrine block entity. Decoding has to finish inside
 * the receiver, because the scheduled lambda sees only the captured values and never the buffer.
 */
package net.elrano.resurgenceaffinities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.elrano.resurgenceaffinities.ability.AbilityKeyHandler;
import net.elrano.resurgenceaffinities.block.entity.GodShrineBlockEntity;
import net.elrano.resurgenceaffinities.client.KeyInit;
import net.elrano.resurgenceaffinities.client.data.ClientBlessingData;
import net.elrano.resurgenceaffinities.client.data.ClientPrayerData;
import net.elrano.resurgenceaffinities.client.data.ClientPresetData;
import net.elrano.resurgenceaffinities.client.data.ClientRepData;
import net.elrano.resurgenceaffinities.client.data.ClientShrineData;
import net.elrano.resurgenceaffinities.client.gui.BlessingHudRenderer;
import net.elrano.resurgenceaffinities.client.gui.PrayerTooltipBorder;
import net.elrano.resurgenceaffinities.client.gui.ShrineScreen;
import net.elrano.resurgenceaffinities.client.render.GodShrineRenderer;
import net.elrano.resurgenceaffinities.manager.BlessingManager;
import net.elrano.resurgenceaffinities.manager.ReputationManager;
import net.elrano.resurgenceaffinities.network.PrayerNetworkHandler;
import net.elrano.resurgenceaffinities.network.PresetNetworkHandler;
import net.elrano.resurgenceaffinities.network.ShrineNetworkHandler;
import net.elrano.resurgenceaffinities.presets.PrayerPreset;
import net.elrano.resurgenceaffinities.registry.BlockEntityRegistry;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_5616;

/**
 * Marks the class as client-only, which matches its use of rendering, HUD and screen classes.
 */
@Environment(EnvType.CLIENT)
public class ResurgenceAffinitiesClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        KeyInit.init();
        AbilityKeyHandler.init();
        HudRenderCallback.EVENT.register(new BlessingHudRenderer());
        PrayerTooltipBorder.register();

        // Ties GodShrineRenderer to the shrine block entity type, so shrines in the world are
        // drawn through it.
        class_5616.method_32144(BlockEntityRegistry.GOD_SHRINE_BLOCK_ENTITY,
                GodShrineRenderer::new);

        ResurgenceAffinities.LOGGER.info("[{}] Client Initialized.",
                ResurgenceAffinities.MOD_NAME);

        // ── Reputation ────────────────────────────────────────────────────────

        ClientPlayNetworking.registerGlobalReceiver(
                ReputationManager.REP_SYNC_PACKET,
                (client, handler, buf, responseSender) -> {
                    // The reputation sync has no count prefix, so the loop reads (god id, rep)
                    // pairs until the buffer is empty. Two pairs arrive as string, int, string,
                    // int. Both lists grow in step, so index i in one list matches index i in the
                    // other.
                    List<String> godIds = new ArrayList<>();
                    List<Integer> reps = new ArrayList<>();
                    while (buf.isReadable()) {
                        godIds.add(buf.method_19772());
                        reps.add(buf.readInt());
                    }
                    // Only the ids present in this packet are passed to setRep.
                    // ClientRepData.clear is reached only through CLEAR_REP_PACKET.
                    client.execute(() -> {
                        for (int i = 0; i < godIds.size(); i++)
                            ClientRepData.setRep(godIds.get(i), reps.get(i));
                    });
                }
        );

        // This packet carries no payload, so the buffer is ignored and clear runs on the client
        // thread.
        ClientPlayNetworking.registerGlobalReceiver(
                ReputationManager.CLEAR_REP_PACKET,
                (client, handler, buf, responseSender) ->
                        client.execute(ClientRepData::clear)
        );

        ClientPlayNetworking.registerGlobalReceiver(
                ReputationManager.UPDATE_REP_PACKET,
                (client, handler, buf, responseSender) -> {
                    // Single-god update: one string and then one int, read in that order before
                    // scheduling.
                    String godId = buf.method_19772();
                    int    rep   = buf.readInt();
                    client.execute(() -> ClientRepData.setRep(godId, rep));
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                ReputationManager.PLEDGE_SYNC_PACKET,
                (client, handler, buf, responseSender) -> {
                    // Only the god id is sent, and the string is passed to setPledgedGod as it
                    // arrives.
                    String godId = buf.method_19772();
                    client.execute(() -> ClientRepData.setPledgedGod(godId));
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                BlessingManager.BLESSING_SYNC_PACKET,
                (client, handler, buf, responseSender) -> {
                    // Like the reputation sync, blessings have no count prefix and are read until
                    // the buffer runs out. The HashSet collapses a repeated id into one entry and
                    // drops the order in which ids were sent.
                    Set<String> blessings = new HashSet<>();
                    while (buf.isReadable())
                        blessings.add(buf.method_19772());
                    client.execute(() -> ClientBlessingData.setBlessings(blessings));
                }
        );

        // ── Prayers ───────────────────────────────────────────────────────────

        ClientPlayNetworking.registerGlobalReceiver(
                PrayerNetworkHandler.PRAYER_SYNC,
                (client, handler, buf, responseSender) -> {
                    // A count-prefixed list followed by a float. With count 2, the payload is int
                    // 2, two strings, then the drain per second. The float is read after the loop,
                    // so a wrong count would misalign it. LinkedHashSet keeps the ids in the order
                    // they were sent.
                    int count = buf.readInt();
                    Set<String> activePrayers = new LinkedHashSet<>();
                    for (int i = 0; i < count; i++)
                        activePrayers.add(buf.method_19772());
                    float drainPerSec = buf.readFloat();
                    client.execute(() -> ClientPrayerData.update(activePrayers, drainPerSec));
                }
        );

        // ── Presets ───────────────────────────────────────────────────────────

        ClientPlayNetworking.registerGlobalReceiver(
                PresetNetworkHandler.PRESET_SYNC,
                (client, handler, buf, responseSender) -> {
                    int count = buf.readInt();
                    List<PrayerPreset> presets = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        // Each preset is a slot int, a name read with a 64-character limit, a
                        // prayer count and then that many ids. Reading any field out of this order
                        // would misread the rest of the packet.
                        int slot = buf.readInt();
                        String name = buf.method_10800(64);
                        int prayerCount = buf.readInt();
                        List<String> prayerIds = new ArrayList<>();
                        for (int j = 0; j < prayerCount; j++) {
                            prayerIds.add(buf.method_19772());
                        }
                        presets.add(new PrayerPreset(slot, name, prayerIds));
                    }
                    // The full list of presets is handed over in one call rather than one preset
                    // at a time.
                    client.execute(() -> ClientPresetData.update(presets));
                }
        );

        // ── Shrine ────────────────────────────────────────────────────────────

        ClientPlayNetworking.registerGlobalReceiver(
                ShrineNetworkHandler.SHRINE_UNLOCK_SYNC,
                (client, handler, buf, responseSender) -> {
                    // Count-prefixed unlock list, collected into a set so that duplicate ids
                    // collapse into one.
                    int count = buf.readInt();
                    Set<String> unlocked = new HashSet<>();
                    for (int i = 0; i < count; i++)
                        unlocked.add(buf.method_19772());
                    client.execute(() -> ClientShrineData.update(unlocked));
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                ShrineNetworkHandler.OPEN_SHRINE,
                (client, handler, buf, responseSender) -> {
                    class_2338 pos = buf.method_10811();
                    // The screen is built and opened on the client thread with the position
                    // decoded from the packet.
                    client.execute(() -> client.method_1507(new ShrineScreen(pos)));
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                ShrineNetworkHandler.SHRINE_ANIM_STATE,
                (client, handler, buf, responseSender) -> {
                    class_2338 pos   = buf.method_10811();
                    // The state is decoded as a ShrineAnimState constant, after the block
                    // position.
                    GodShrineBlockEntity.ShrineAnimState state =
                            buf.method_10818(GodShrineBlockEntity.ShrineAnimState.class);
                    client.execute(() -> {
                        // Without a world there is no block entity to update, for example before
                        // joining or after leaving, so the packet is dropped.
                        if (client.field_1687 == null) return;
                        class_2586 be =
                                client.field_1687.method_8321(pos);
                        // If the position holds something other than a shrine, or nothing is
                        // loaded there on this client, the state is discarded rather than queued.
                        if (be instanceof GodShrineBlockEntity shrine)
                            shrine.setAnimStateClient(state);
                    });
                }
        );
    }
}
