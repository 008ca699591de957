/*
 * Carries shrine interaction between server and client: the server sends unlocked-god lists, an
 * open request and shrine animation states, and accepts pledge, tithe and close requests. Pledge
 * and tithe are honoured only when the position sent matches the shrine held for the player's UUID
 * in GodShrineBlockEntity's shared active-interactions map. Close checks the shrine's own
 * interacting player instead. Each receiver reads its buffer first and then does the world work
 * inside server.execute. Tithing turns the held stack into reputation for the pledged god using
 * the fixed TITHE_VALUES table, and a disconnect removes the player's map entry and closes that
 * shrine.
 */
package net.elrano.resurgenceaffinities.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.elrano.resurgenceaffinities.ResurgenceAffinities;
import net.elrano.resurgenceaffinities.block.entity.GodShrineBlockEntity;
import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.manager.ReputationManager;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_161;
import net.minecraft.class_167;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Handles shrine-related network packets: open/unlock sync/animation state (S2C)
 * and pledge/tithe/close (C2S).
 */
public final class ShrineNetworkHandler {

    public static final class_2960 OPEN_SHRINE = new class_2960("resurgence-affinities", "open_shrine");
    public static final class_2960 SHRINE_PLEDGE = new class_2960("resurgence-affinities", "shrine_pledge");
    public static final class_2960 SHRINE_TITHE = new class_2960("resurgence-affinities", "shrine_tithe");
    public static final class_2960 SHRINE_UNLOCK_SYNC = new class_2960("resurgence-affinities", "shrine_unlock_sync");
    public static final class_2960 SHRINE_ANIM_STATE = new class_2960("resurgence-affinities", "shrine_anim_state");
    public static final class_2960 SHRINE_CLOSE = new class_2960("resurgence-affinities", "shrine_close");

    /**
     * Reputation granted per single item of each anima tier; an item that is absent from this map
     * cannot be tithed. LinkedHashMap keeps insertion order, cheapest first, for anyone iterating
     * getTitheValues.
     */
    private static final Map<class_1792, Integer> TITHE_VALUES = new LinkedHashMap<>();

    static {
        TITHE_VALUES.put(ItemRegistry.RAW_ANIMA, 1);
        TITHE_VALUES.put(ItemRegistry.ANIMA_SHARD, 5);
        TITHE_VALUES.put(ItemRegistry.ANIMA_INGOT, 15);
        TITHE_VALUES.put(ItemRegistry.MINOR_ANIMA_CRYSTAL, 25);
        TITHE_VALUES.put(ItemRegistry.MODERATE_ANIMA_CRYSTAL, 40);
        TITHE_VALUES.put(ItemRegistry.MAJOR_ANIMA_CRYSTAL, 60);
        TITHE_VALUES.put(ItemRegistry.CHAOTIC_ANIMA_CRYSTAL, 85);
        TITHE_VALUES.put(ItemRegistry.SUPERIOR_ANIMA_CRYSTAL, 120);
        TITHE_VALUES.put(ItemRegistry.PRISTINE_ANIMA_CRYSTAL, 200);
    }

    private ShrineNetworkHandler() {
    }

    // ── S2C senders ────────────────────────────────────────────────────

    /** Open the shrine for a player — always sends fresh unlock state first. */
    public static void sendOpenShrine(class_3222 player, class_2338 shrinePos) {
        // Sent before the open packet, so on the same connection the client receives the current
        // unlock state ahead of the open request.
        sendUnlockSync(player);
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(shrinePos);
        ServerPlayNetworking.send(player, OPEN_SHRINE, buf);
    }

    /** Send the set of unlocked god IDs to a player's client. */
    public static void sendUnlockSync(class_3222 player) {
        List<String> unlocked = new ArrayList<>();
        for (God god : God.values()) {
            // A god with no unlock advancement counts as unlocked for every player; otherwise the
            // player must have completed that advancement.
            if (god.unlockAdvancement() == null || hasAdvancement(player, god.unlockAdvancement()))
                unlocked.add(god.id());
        }
        class_2540 buf = PacketByteBufs.create();
        // The count comes first and then the IDs; the client must read them in this order.
        buf.writeInt(unlocked.size());
        for (String id : unlocked)
            buf.method_10814(id);
        ServerPlayNetworking.send(player, SHRINE_UNLOCK_SYNC, buf);
    }

    /**
     * Broadcast an animation state change to all players tracking this shrine BE.
     */
    public static void sendAnimStateToTracking(GodShrineBlockEntity be, GodShrineBlockEntity.ShrineAnimState state) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(be.method_11016());
        buf.method_10817(state);
        // Only the players that PlayerLookup.tracking returns for this block entity receive the
        // update; if no one is tracking it, nothing is sent.
        for (class_3222 p : PlayerLookup.tracking(be))
            ServerPlayNetworking.send(p, SHRINE_ANIM_STATE, buf);
    }

    // ── C2S receivers ──────────────────────────────────────────────────

    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(SHRINE_PLEDGE,
                (server, player, handler, buf, responseSender) -> {
                    // The god ID is read first and then the shrine position, and the client must
                    // write them in that order.
                    String godId = buf.method_19772();
                    class_2338 shrinePos = buf.method_10811();
                    // The claim check, the unlock check and every effect run on the server thread.
                    server.execute(() -> {
                        // Only the shrine this player has claimed and still holds takes a pledge.
                        if (!shrinePos.equals(GodShrineBlockEntity.getActiveInteractions().get(player.method_5667())))
                            return;
                        // An unknown god ID is dropped without any message to the player.
                        God god = God.fromId(godId);
                        if (god == null)
                            return;

                        // Uses the same unlock rule as sendUnlockSync, checked again here so the
                        // server does not depend on which gods the client was shown.
                        if (god.unlockAdvancement() != null && !hasAdvancement(player, god.unlockAdvancement())) {
                            player.method_7353(class_2561.method_43470("You have not yet proven yourself worthy of ")
                                    .method_27692(class_124.field_1061)
                                    .method_10852(class_2561.method_43470(god.displayName()).method_27692(class_124.field_1054)), true);
                            return;
                        }

                        // Reputation changes first; the PLEDGING animation is applied only if a
                        // GodShrineBlockEntity still stands at the claimed position.
                        ReputationManager.pledgeToGod(player, godId);
                        player.method_7353(class_2561.method_43470("You have pledged to ")
                                .method_27692(class_124.field_1065)
                                .method_10852(class_2561.method_43470(god.displayName())
                                        .method_27695(class_124.field_1054, class_124.field_1067)), false);

                        class_2586 be = player.method_51469().method_8321(shrinePos);
                        if (be instanceof GodShrineBlockEntity shrine)
                            shrine.setAnimState(GodShrineBlockEntity.ShrineAnimState.PLEDGING);

                        ResurgenceAffinities.LOGGER.debug("[{}] {} pledged to {} via shrine",
                                "Resurgence Affinities", player.method_5477().getString(), god.displayName());
                    });
                });

        // The tithe payload carries only the shrine position; the item comes from the player's
        // held stack, which handleTithe reads on the server.
        ServerPlayNetworking.registerGlobalReceiver(SHRINE_TITHE,
                (server, player, handler, buf, responseSender) -> {
                    class_2338 shrinePos = buf.method_10811();
                    server.execute(() -> {
                        if (!shrinePos.equals(GodShrineBlockEntity.getActiveInteractions().get(player.method_5667())))
                            return;
                        // The TITHING animation plays only when handleTithe actually granted
                        // reputation; any refusal leaves the shrine's state unchanged.
                        if (handleTithe(player)) {
                            class_2586 be = player.method_51469().method_8321(shrinePos);
                            if (be instanceof GodShrineBlockEntity shrine)
                                shrine.setAnimState(GodShrineBlockEntity.ShrineAnimState.TITHING);
                        }
                    });
                });

        ServerPlayNetworking.registerGlobalReceiver(SHRINE_CLOSE,
                (server, player, handler, buf, responseSender) -> {
                    class_2338 shrinePos = buf.method_10811();
                    server.execute(() -> {
                        class_2586 be = player.method_51469().method_8321(shrinePos);
                        if (be instanceof GodShrineBlockEntity shrine) {
                            // Close does not consult the shared map. It acts only when the
                            // requester is the shrine's recorded interacting player, and a
                            // mismatched request does nothing.
                            if (player.method_5667().equals(shrine.getInteractingPlayer())) {
                                shrine.setAnimState(GodShrineBlockEntity.ShrineAnimState.CLOSING);
                                shrine.clearInteraction();
                            }
                        }
                    });
                });

        // Close any shrine the disconnecting player was still using
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // The entry is removed right away, before the queued task runs, so the returned
            // position is the only record of which shrine to close.
            class_2338 shrinePos = GodShrineBlockEntity.getActiveInteractions().remove(handler.method_32311().method_5667());
            if (shrinePos != null) {
                server.execute(() -> {
                    class_3218 world = handler.method_32311().method_51469();
                    // The close is skipped if the player's world is null by the time the task
                    // runs.
                    if (world != null) {
                        class_2586 be = world.method_8321(shrinePos);
                        if (be instanceof GodShrineBlockEntity shrine) {
                            shrine.setAnimState(GodShrineBlockEntity.ShrineAnimState.CLOSING);
                            shrine.clearInteraction();
                        }
                    }
                });
            }
        });
    }

    // ── Tithing logic ──────────────────────────────────────────────────

    private static boolean handleTithe(class_3222 player) {
        // The checks run in this order: pledge, held item, tithe table. Each failure sends the
        // player a message and returns false with nothing consumed.
        String pledgedGod = AffinityData.getPledgedGod(player);
        if (pledgedGod == null || pledgedGod.isEmpty()) {
            player.method_7353(class_2561.method_43470("You must pledge to a god before tithing!")
                    .method_27692(class_124.field_1061), true);
            return false;
        }

        class_1799 held = player.method_6047();
        if (held.method_7960()) {
            player.method_7353(class_2561.method_43470("Hold an anima item to tithe.")
                    .method_27692(class_124.field_1080), true);
            return false;
        }

        class_1792 item = held.method_7909();
        Integer repValue = TITHE_VALUES.get(item);
        if (repValue == null) {
            player.method_7353(class_2561.method_43470("This item cannot be tithed.")
                    .method_27692(class_124.field_1061), true);
            return false;
        }

        int count = held.method_7947();
        // The whole stack is tithed at once, and count is captured before the stack shrinks. For
        // example, 12 ANIMA_SHARD at 5 each gives 60 reputation.
        int totalRep = repValue * count;

        // The stack is consumed only when method_7337 is false; otherwise the player keeps the
        // items and still receives the full reputation.
        if (!player.method_7337()) {
            held.method_7934(count);
        }

        ReputationManager.addReputation(player, pledgedGod, totalRep);

        God god = God.fromId(pledgedGod);
        // Falls back to the raw stored ID when it no longer matches any God.
        String godName = god != null ? god.displayName() : pledgedGod;
        player.method_7353(class_2561.method_43470("+" + totalRep + " ")
                .method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(godName).method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" reputation").method_27692(class_124.field_1060)), true);

        ResurgenceAffinities.LOGGER.debug("[{}] {} tithed {}x {} for {} rep to {}",
                "Resurgence Affinities", player.method_5477().getString(),
                count, item, totalRep, godName);

        return true;
    }

    /**
     * Returns the field itself rather than a copy, so a caller that changes it changes tithe
     * values for every player.
     */
    public static Map<class_1792, Integer> getTitheValues() {
        return TITHE_VALUES;
    }

    // ── Helpers ────────────────────────────────────────────────────────

    private static boolean hasAdvancement(class_3222 player, String advancementId) {
        // Without a server, no advancement lookup is possible, so the advancement is treated as
        // not earned.
        if (player.method_5682() == null)
            return false;
        class_161 advancement = player.method_5682().method_3851()
                .method_12896(new class_2960(advancementId));
        // A missing advancement is logged and treated as not earned, so a god whose advancement ID
        // does not resolve stays locked for everyone.
        if (advancement == null) {
            ResurgenceAffinities.LOGGER.warn("[{}] Advancement not found: {}",
                    "Resurgence Affinities", advancementId);
            return false;
        } else {
            class_167 progress = player.method_14236().method_12882(advancement);
            return progress.method_740();
        }
    }
}
