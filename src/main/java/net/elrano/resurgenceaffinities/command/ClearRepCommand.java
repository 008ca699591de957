/*
 * Registers an argument-less clearrep command, gated by method_9259(2), that sets the caller's
 * reputation to 0 for every God constant through ReputationManager. It also zeroes each god's stat
 * where RepStats has one, then tells the player.
 */
package net.elrano.resurgenceaffinities.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.elrano.resurgenceaffinities.manager.ReputationManager;
import net.elrano.resurgenceaffinities.stats.RepStats;
import net.elrano.resurgenceaffinities.system.God;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ClearRepCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("clearrep")
                .requires(source -> source.method_9259(2))
                .executes(ClearRepCommand::execute));
    }
    
    private static int execute(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        // A source without a player stops here silently and still returns 1, so nothing is reset
        // and no message is sent.
        if (player == null) return 1;
        // Réinitialise toutes les réputations à 0
        for (God god : God.values()) {
            ReputationManager.setReputation(player, god.id(), 0);
            // Réinitialise aussi le stat serveur
            var stat = RepStats.getStat(god.id());
            // RepStats.getStat can return null for an id; such gods only get the ReputationManager
            // reset.
            if (stat != null) {
                player.method_14248().method_15023(player, stat, 0);
            }
        }
        player.method_7353(class_2561.method_43470("All reputation cleared!"), false);
        return 1;
    }
}
