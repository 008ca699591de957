/*
 * Registers a blessings command that replies to the calling player with the names
 * AffinityData.getBlessings returns for them, joined by commas, or with a separate message when
 * there are none. A source whose method_44023 throws or yields null gets a refusal and result 0.
 * Otherwise the command returns 1, whether or not any blessings exist.
 */
package net.elrano.resurgenceaffinities.command;

import com.mojang.brigadier.CommandDispatcher;

import net.elrano.resurgenceaffinities.data.AffinityData;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class BlessingsCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("blessings")
                .executes(context -> {
                    class_2168 source = context.getSource();
                    class_3222 player;
                    try {
                        // An exception from method_44023 is caught and handled like a null result,
                        // with the same message and result 0.
                        player = source.method_44023();
                    } catch (Exception e) {
                        source.method_9226(() -> class_2561.method_43470("Only players can check blessings."), false);
                        return 0;
                    }
                    // method_44023 returns null for non-player sources
                    if (player == null) {
                        source.method_9226(() -> class_2561.method_43470("Only players can check blessings."), false);
                        return 0;
                    }

                    // Affiche les blessings débloqués
                    StringBuilder sb = new StringBuilder("Unlocked blessings: ");
                    // hasAny puts a separator before every name but the first, and after the loop
                    // it marks an empty list; for names A and B the text becomes "Unlocked
                    // blessings: A, B".
                    boolean hasAny = false;
                    for (String blessing : AffinityData.getBlessings(player)) {
                        if (hasAny) sb.append(", ");
                        sb.append(blessing);
                        hasAny = true;
                    }
                    if (!hasAny) {
                        source.method_9226(() -> class_2561.method_43470("You have no blessings yet."), false);
                    } else {
                        // Only the non-empty listing passes true as method_9226's second argument;
                        // the refusal and empty messages pass false.
                        source.method_9226(() -> class_2561.method_43470(sb.toString()), true);
                    }
                    return 1;
                }));
    }
}
