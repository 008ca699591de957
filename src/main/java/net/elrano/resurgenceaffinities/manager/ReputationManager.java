/*
 * Tracks each player's reputation with the gods on the server and mirrors it to the client.
 * Reputation comes from pledging, mob kills and time spent in the pledged god's dimension.
 * addReputation and setReputation write to AffinityData, update RepStats and add the player's UUID
 * to a shared dirty set. onPlayerTick removes the player from that set on counter ticks divisible
 * by 20 and sends a full snapshot, so most changes reach the client in batches, while the pledge
 * and clear packets go out at once.
 */
package net.elrano.resurgenceaffinities.manager;

import io.netty.buffer.Unpooled;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.elrano.resurgenceaffinities.config.reputation.ReputationConfig;
import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.stats.RepStats;
import net.elrano.resurgenceaffinities.system.God;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class ReputationManager {
    private static final ReputationConfig CONFIG = ReputationConfig.INSTANCE;

    public static final class_2960 REP_SYNC_PACKET = new class_2960("resurgence-affinities", "sync_reputation");
    public static final class_2960 CLEAR_REP_PACKET = new class_2960("resurgence-affinities", "clear_rep");
    public static final class_2960 UPDATE_REP_PACKET = new class_2960("resurgence-affinities", "update_rep");
    public static final class_2960 PLEDGE_SYNC_PACKET = new class_2960("resurgence-affinities", "pledge_sync");
    public static final class_2960 SYNC_ALL_REP = new class_2960("resurgence-affinities", "sync_all_rep");

    /**
     * Each UUID appears at most once, so many changes inside one 20-tick window produce a single
     * snapshot packet.
     */
    private static final Set<UUID> dirtyPlayers = new HashSet<>();

    private static void markDirty(class_3222 player) {
        dirtyPlayers.add(player.method_5667());
    }

    public static void onPlayerTick(class_1657 player) {
        if (!(player instanceof class_3222 serverPlayer)) return;

        // Batch sync every 20 ticks
        if (serverPlayer.field_6012 % 20 == 0 && dirtyPlayers.remove(serverPlayer.method_5667())) {
            syncReputation(serverPlayer);
        }

        String pledged = AffinityData.getPledgedGod(serverPlayer);
        // Without a pledge there is no dimension reward, though the batch sync above has already
        // run.
        if (pledged == null || pledged.isEmpty()) return;

        God god = God.fromId(pledged);
        if (god == null) return;

        class_1937 world = serverPlayer.method_37908();
        // The world's registry key id as a string, compared verbatim with the god's
        // associatedDimension.
        String worldId = world.method_27983().method_29177().toString();

        // Get config for this god
        ReputationConfig.GodRepRules rules = CONFIG.getRules(god.id());

        if (worldId.equals(god.associatedDimension())) {
            // dimensionTickInterval must be positive, since zero would throw ArithmeticException.
            // With an interval of 100, dimensionTickRep is added once every 100 counter ticks
            // while the player stays in that dimension.
            if (serverPlayer.field_6012 % rules.dimensionTickInterval == 0) {
                addReputation(serverPlayer, god.id(), rules.dimensionTickRep);
            }
        }
    }

    public static void onMobKill(class_3222 player, class_1309 victim) {
        String pledged = AffinityData.getPledgedGod(player);
        if (pledged == null || pledged.isEmpty()) return;

        God god = God.fromId(pledged);
        if (god == null) return;

        // Get config for this god
        ReputationConfig.GodRepRules rules = CONFIG.getRules(god.id());

        class_1311 spawnGroup = victim.method_5864().method_5891();
        // One spawn group earns mobKillRep and every other group earns otherKillRep.
        int repGain = (spawnGroup == class_1311.field_6302) ? rules.mobKillRep : rules.otherKillRep;

        addReputation(player, god.id(), repGain);
    }

    public static void pledgeToGod(class_3222 player, String godId) {
        // Get config for this god
        ReputationConfig.GodRepRules rules = CONFIG.getRules(godId);
        
        // No check is made for an existing pledge. The pledge packet goes out at once, while the
        // reputation, boosted or after a switch penalty, reaches the client on the next batch sync.
        AffinityData.setPledgedGod(player, godId);
        addReputation(player, godId, rules.pledgeBoost);
        // addReputation skips zero amounts without marking, so this call still queues a sync when
        // pledgeBoost is 0.
        markDirty(player);
        sendPledgePacket(player, godId);
    }

    public static void addReputation(class_3222 player, String godId, int amount) {
        // Zero changes return before markDirty, so they never cause a sync.
        if (amount == 0) return; // Skip zero changes

        AffinityData.addReputation(player, godId, amount);
        
        // Only record positive changes for stats
        if (amount > 0) {
            // Negative amounts reach AffinityData but record no stats and trigger no
            // relationships.
            RepStats.addRep(player, godId, amount);
            
            // Trigger relationship effects (opposing/allied gods)
            // This will apply losses to opposing gods and gains to allied gods
            net.elrano.resurgenceaffinities.manager.RelationshipManager.processRelationships(player, godId, amount);
        }
        
        markDirty(player);
    }

    public static int getReputation(class_3222 player, String godId) {
        return AffinityData.getReputation(player, godId);
    }

    public static void setReputation(class_3222 player, String godId, int amount) {
        // Negative targets are stored as 0, and stats take the signed difference: with 50 stored,
        // setting -10 stores 0 and adds -50 to stats. Unlike addReputation, no relationships are
        // triggered.
        int clampedAmount = Math.max(0, amount);
        int oldValue = AffinityData.getReputation(player, godId);
        int delta = clampedAmount - oldValue;
        
        AffinityData.setReputation(player, godId, clampedAmount);
        
        if (delta != 0) {
            RepStats.addRep(player, godId, delta);
        }
        
        markDirty(player);
    }

    public static void syncReputation(class_3222 player) {
        // The payload is one (string id, int) pair per God value in enum order, with no count
        // prefix.
        class_2540 buf = new class_2540(Unpooled.buffer());
        for (God god : God.values()) {
            int rep = getReputation(player, god.id());
            buf.method_10814(god.id());
            buf.writeInt(rep);
        }
        ServerPlayNetworking.send(player, REP_SYNC_PACKET, buf);
    }

    public static void sendClearRepPacket(class_3222 player) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The payload is empty; the packet id alone carries the meaning.
        ServerPlayNetworking.send(player, CLEAR_REP_PACKET, buf);
    }

    public static void sendUpdateRepPacket(class_3222 player, String godId, int rep) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(godId);
        buf.writeInt(rep);
        ServerPlayNetworking.send(player, UPDATE_REP_PACKET, buf);
    }

    public static void sendPledgePacket(class_3222 player, String godId) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(godId);
        ServerPlayNetworking.send(player, PLEDGE_SYNC_PACKET, buf);
    }

    public static void sendAllRepToClient(class_3222 player) {
        // Sends one update packet per god at once instead of waiting for a batched snapshot.
        for (String godId : God.getAllGodIds()) {
            int rep = getReputation(player, godId);
            sendUpdateRepPacket(player, godId, rep);
        }
    }

    public static void resetReputation(class_3222 player, String godId) {
        AffinityData.clearReputation(player, godId);
        int currentStat = RepStats.getRep(player, godId);
        if (currentStat != 0) {
            // Adding the negated current stat brings that god's stat back to zero.
            RepStats.addRep(player, godId, -currentStat);
        }
        markDirty(player);
    }

    public static void resetAllReputations(class_3222 player) {
        AffinityData.clearReputation(player);
        for (God god : God.values()) {
            int current = RepStats.getRep(player, god.id());
            if (current != 0) {
                RepStats.addRep(player, god.id(), -current);
            }
        }
        // The clear packet goes out at once, and the dirty mark adds a full snapshot at the next
        // sync tick.
        sendClearRepPacket(player);
        markDirty(player);
    }
}
