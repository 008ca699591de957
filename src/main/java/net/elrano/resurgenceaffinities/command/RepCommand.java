/*
 * Builds the rep command tree. A bare rep reports the caller's pledged god and reputation. The
 * subcommands act on a player found by name: add, remove, set and clear are gated by
 * method_9259(2), while check and list are open. Writes go to AffinityData, are mirrored into the
 * god's RepStats stat when one exists, and are pushed to the client through ReputationManager
 * packets followed by a full refresh. When no god is named, checkOtherRep and modifyRep fall back
 * to the target's pledged god; list and clear walk every id from God.getAllGodIds.
 */
package net.elrano.resurgenceaffinities.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.manager.ReputationManager;
import net.elrano.resurgenceaffinities.stats.RepStats;
import net.elrano.resurgenceaffinities.system.God;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class RepCommand {

    /**
     * Brigadier's requires makes a node unusable for sources failing the predicate, so the gate on
     * each of add, remove, set and clear covers every argument below it.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("rep")
                // Sans argument : check sa propre réputation avec son dieu pledged
                .executes(RepCommand::checkSelfRep)

                // 1. GIVE / ADD - Donner de la rep
                .then(class_2170.method_9247("add")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .suggests(RepCommand::suggestPlayers)
                                // The amount goes first: a god word also takes "30", and the first
                                // match wins, which would leave "add <player> <amount>" unreachable.
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                        .executes(context -> modifyRep(context, true, false))
                                )
                                .then(class_2170.method_9244("god", StringArgumentType.word())
                                        .suggests(RepCommand::suggestGods)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(context -> modifyRep(context, true, false)))
                                )
                        )
                )

                // 2. REMOVE - Enlever de la rep
                .then(class_2170.method_9247("remove")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .suggests(RepCommand::suggestPlayers)
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                        .executes(context -> modifyRep(context, false, false))
                                )
                        )
                )

                // 3. SET - Définir exactement une valeur
                .then(class_2170.method_9247("set")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .suggests(RepCommand::suggestPlayers)
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                        .executes(context -> modifyRep(context, false, true))
                                )
                        )
                )

                // 4. CHECK - Vérifier la rep d'un autre joueur
                .then(class_2170.method_9247("check")
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .suggests(RepCommand::suggestPlayers)
                                .then(class_2170.method_9244("god", StringArgumentType.word())
                                        .suggests(RepCommand::suggestGods)
                                        .executes(RepCommand::checkOtherRep)
                                )
                                .executes(RepCommand::checkOtherRep)
                        )
                )

                // 5. LIST - Voir la rep de tous les dieux
                .then(class_2170.method_9247("list")
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .suggests(RepCommand::suggestPlayers)
                                .executes(RepCommand::listAllRep)
                        )
                )

                // 6. CLEAR - Réinitialiser la rep
                .then(class_2170.method_9247("clear")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .suggests(RepCommand::suggestPlayers)
                                .executes(RepCommand::clearRep)
                        )
                )
        );
    }

    // Vérifie sa propre réputation
    private static int checkSelfRep(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player;
        
        // A throwing method_44023 is handled like a null result, and both end with result 0.
        try {
            player = source.method_44023();
        } catch (Exception e) {
            source.method_9226(() -> class_2561.method_43470("Only players can check reputation."), false);
            return 0;
        }
        // method_44023 returns null for non-player sources
        if (player == null) {
            source.method_9226(() -> class_2561.method_43470("Only players can check reputation."), false);
            return 0;
        }

        String godId = AffinityData.getPledgedGod(player);
        // The single-argument getReputation is read before the pledge check, but it is only shown
        // once a pledged id is known.
        int rep = AffinityData.getReputation(player);
        
        if (godId == null || godId.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("You have not pledged to any god."), false);
            return 0;
        }

        God god = God.fromId(godId);
        // An id God.fromId doesn't know is shown raw instead of a display name; the same fallback
        // recurs in each reply below.
        String godName = god != null ? god.displayName() : godId;
        
        source.method_9226(() -> class_2561.method_43470("Pledged to: " + godName + " | Reputation: " + rep), true);
        return 1;
    }

    // Vérifie la réputation d'un autre joueur
    private static int checkOtherRep(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String playerName = StringArgumentType.getString(context, "player");
        // The target is looked up by name through method_14566; a null result stops the command,
        // and the reply echoes the typed name.
        class_3222 target = source.method_9211().method_3760().method_14566(playerName);
        
        if (target == null) {
            source.method_9226(() -> class_2561.method_43470("Player not found: " + playerName), false);
            return 0;
        }

        // Essaye de récupérer le dieu s'il est fourni
        String godId = null;
        // Brigadier throws IllegalArgumentException for an absent argument, which is how the bare
        // check <player> branch, also bound to this method, is told apart from check <player>
        // <god>.
        try {
            godId = StringArgumentType.getString(context, "god");
        } catch (IllegalArgumentException e) {
            // Le dieu n'est pas fourni, on prend le dieu pledge du joueur
        }

        // An explicit god word wins, otherwise the target's pledged god is used; the command fails
        // only when both are missing.
        if (godId == null || godId.isEmpty()) {
            godId = AffinityData.getPledgedGod(target);
        }

        if (godId == null || godId.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470(target.method_5477().getString() + " has not pledged to any god and no god specified."), false);
            return 0;
        }

        // The god word is not checked against God here; any word reaches getReputation as is, and
        // the reply falls back to the raw id.
        int rep = AffinityData.getReputation(target, godId);
        God god = God.fromId(godId);
        String godName = god != null ? god.displayName() : godId;

        source.method_9226(() -> class_2561.method_43470(target.method_5477().getString() + " → " + godName + " | Reputation: " + rep), true);
        return 1;
    }

    // Modifie la réputation
    private static int modifyRep(CommandContext<class_2168> context, boolean add, boolean set) {
        // Called with (true, false) for add, (false, false) for remove and (false, true) for set.
        // The remove and set trees have no god node, so for them the god always comes from the
        // target's pledge.
        class_2168 source = context.getSource();
        String playerName = StringArgumentType.getString(context, "player");
        class_3222 target = source.method_9211().method_3760().method_14566(playerName);
        
        if (target == null) {
            source.method_9226(() -> class_2561.method_43470("Player not found: " + playerName), false);
            return 0;
        }

        // Essaye de récupérer le dieu s'il est fourni
        String godId = null;
        // Same missing-argument catch as in checkOtherRep; only add <player> <god> <amount>
        // supplies a god.
        try {
            godId = StringArgumentType.getString(context, "god");
        } catch (IllegalArgumentException e) {
            // Le dieu n'est pas fourni, on prend le dieu pledge du joueur
        }

        if (godId == null || godId.isEmpty()) {
            godId = AffinityData.getPledgedGod(target);
        }

        if (godId == null || godId.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("Player has not pledged to any god and no god specified."), false);
            return 0;
        }

        int amount = IntegerArgumentType.getInteger(context, "amount");
        int current = AffinityData.getReputation(target, godId);
        
        int newRep;
        // set is tested before add. With current 40 and amount 30, set gives 30, add gives 70 and
        // remove gives 10. A negative amount reverses add and remove, and nothing here bounds the
        // result.
        if (set) {
            newRep = amount;
        } else if (add) {
            newRep = current + amount;
        } else {
            newRep = current - amount;
        }

        // Met à jour la donnée serveur
        AffinityData.setReputation(target, godId, newRep);
        
        // Met à jour le stat
        var stat = RepStats.getStat(godId);
        // A god without a RepStats stat still gets the data update and both packets.
        if (stat != null) {
            target.method_14248().method_15023(target, stat, newRep);
        }
        
        // Synchronise avec le client
        ReputationManager.sendUpdateRepPacket(target, godId, newRep);
        refreshAllReputation(target);

        God god = God.fromId(godId);
        String godName = god != null ? god.displayName() : godId;
        // The reply echoes the typed amount, not the size of the change, followed by the stored
        // result; set 30 prints "Set 30 … now 30".
        String action = set ? "Set" : (add ? "Added" : "Removed");
        
        source.method_9226(() -> class_2561.method_43470(action + " " + amount + " reputation for " + target.method_5477().getString() + " (" + godName + ") → now " + newRep), true);
        return 1;
    }

    // Liste toute la réputation d'un joueur
    private static int listAllRep(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String playerName = StringArgumentType.getString(context, "player");
        class_3222 target = source.method_9211().method_3760().method_14566(playerName);
        
        if (target == null) {
            source.method_9226(() -> class_2561.method_43470("Player not found: " + playerName), false);
            return 0;
        }

        source.method_9226(() -> class_2561.method_43470("=== Reputation for " + target.method_5477().getString() + " ==="), false);
        
        // One message per id from God.getAllGodIds, in its order, each using the same display-name
        // fallback as the other replies.
        for (String godId : God.getAllGodIds()) {
            int rep = AffinityData.getReputation(target, godId);
            God god = God.fromId(godId);
            String godName = god != null ? god.displayName() : godId;
            source.method_9226(() -> class_2561.method_43470(godName + ": " + rep), false);
        }
        
        return 1;
    }

    // Réinitialise toute la réputation
    private static int clearRep(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String playerName = StringArgumentType.getString(context, "player");
        class_3222 target = source.method_9211().method_3760().method_14566(playerName);
        
        if (target == null) {
            source.method_9226(() -> class_2561.method_43470("Player not found: " + playerName), false);
            return 0;
        }

        // Réinitialise toutes les réputations
        for (String godId : God.getAllGodIds()) {
            AffinityData.setReputation(target, godId, 0);
            var stat = RepStats.getStat(godId);
            if (stat != null) {
                target.method_14248().method_15023(target, stat, 0);
            }
        }
        
        // sendClearRepPacket goes out before the refresh, so the full snapshot of the zeroed
        // values is the last thing sent to the client.
        ReputationManager.sendClearRepPacket(target);
        refreshAllReputation(target);

        source.method_9226(() -> class_2561.method_43470("All reputation cleared for " + target.method_5477().getString()), true);
        return 1;
    }

    // Rafraîchit la réputation de tous les dieux pour le client
    private static void refreshAllReputation(class_3222 player) {
        // Walks God.values() and god.id() rather than getAllGodIds, and rewrites each stat from
        // AffinityData before sendAllRepToClient sends everything in one call.
        for (God god : God.values()) {
            String godId = god.id();
            int currentRep = AffinityData.getReputation(player, godId);
            var stat = RepStats.getStat(godId);
            if (stat != null) {
                player.method_14248().method_15023(player, stat, currentRep);
            }
        }
        ReputationManager.sendAllRepToClient(player);
    }

    // Suggestions de joueurs
    private static CompletableFuture<Suggestions> suggestPlayers(CommandContext<class_2168> context, SuggestionsBuilder builder) {
        // Takes each entry of method_14571's list, turns it into a string through method_5477 and
        // getString, and hands the list with the builder to method_9265.
        return class_2172.method_9265(
                context.getSource().method_9211().method_3760().method_14571().stream()
                        .map(class_1657::method_5477)
                        .map(class_2561::getString)
                        .toList(),
                builder
        );
    }

    // Suggestions de dieux
    private static CompletableFuture<Suggestions> suggestGods(CommandContext<class_2168> context, SuggestionsBuilder builder) {
        // Suggests the same ids that list and clear walk, but the god argument itself still
        // accepts any word.
        return class_2172.method_9265(God.getAllGodIds(), builder);
    }
}
