/*
 * Registers pledge <god>, which checks that the caller is a player and that the single-word id
 * resolves through God.fromId before handing it to ReputationManager.pledgeToGod. Each failure
 * returns 0 with a message. A successful pledge reports the god's display name and returns 1.
 */
package net.elrano.resurgenceaffinities.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.elrano.resurgenceaffinities.manager.ReputationManager;
import net.elrano.resurgenceaffinities.system.God;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class PledgeCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("pledge")
                .then(class_2170.method_9244("god", StringArgumentType.word())
                        .executes(context -> {
                            String godId = StringArgumentType.getString(context, "god");
                            class_2168 source = context.getSource();
                            class_3222 player = source.method_44023();
                            // method_44023 is called a second time here instead of testing the
                            // variable above; the null case returns before player is used.
                            if (source.method_44023() == null) {
                                source.method_9226(() -> class_2561.method_43470("Only players can pledge."), false);
                                return 0;
                            }

                            // Vérifie que le dieu existe bien
                            God god = God.fromId(godId);
                            // God.fromId yields null for an id it doesn't know, so an unknown word
                            // is rejected before any reputation state is touched.
                            if (god == null) {
                                source.method_9226(() -> class_2561.method_43470("Unknown god: " + godId), false);
                                return 0;
                            }

                            // Pledge au dieu
                            ReputationManager.pledgeToGod(player, godId);
                            source.method_9226(() -> class_2561.method_43470("You have pledged to " + god.displayName()), true);
                            return 1;
                        })
                )
        );
    }
}
