// Stand-in for Minecraft's CommandManager (class_2170): the command dispatcher, the built-in /reload, /effect and /damage, and running typed commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.UUID;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

/**
 * Builds a dispatcher with only reload, effect and damage among the game's commands, then lets
 * Fabric callbacks add theirs. Targets are plain player names, not the game's entity selectors.
 */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 environment) {
        dispatcher.register(method_9247("reload").requires(source -> source.method_9259(2)).executes(context -> {
            class_2168 source = context.getSource();
            source.method_9226(() -> class_2561.method_43470("Reloading!"), true);
            // Fires only the end-of-reload event, at once and with an empty resource manager. The
            // game reloads the data packs first and also fires the start event.
            ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker()
                    .endDataPackReload(source.method_9211(), new class_6860() {}, true);
            return 0;
        }));
        // Seconds and amplifier take any integer here, where the game limits them to 1..1000000
        // and 0..255. A missing duration is always 30 seconds, with no one-tick default or ticks
        // meaning for instant effects, and there is no hideParticles argument.
        dispatcher.register(method_9247("effect").requires(source -> source.method_9259(2))
                .then(method_9247("give").then(method_9244("player", StringArgumentType.word())
                        .then(method_9244("effect", class_2232.method_9441())
                                .executes(context -> giveEffect(context, 30, 0))
                                .then(method_9244("seconds", IntegerArgumentType.integer())
                                        .executes(context -> giveEffect(context, IntegerArgumentType.getInteger(context, "seconds"), 0))
                                        .then(method_9244("amplifier", IntegerArgumentType.integer())
                                                .executes(context -> giveEffect(context, IntegerArgumentType.getInteger(context, "seconds"),
                                                        IntegerArgumentType.getInteger(context, "amplifier"))))))))
                .then(method_9247("clear").then(method_9244("player", StringArgumentType.word())
                        .executes(context -> clearEffects(context, false))
                        .then(method_9244("effect", class_2232.method_9441())
                                .executes(context -> clearEffects(context, true))))));
        // Unlike the game's /damage, this takes only a UUID after "by", with no selector, no "at"
        // location and no "from" cause.
        dispatcher.register(method_9247("damage").requires(source -> source.method_9259(2))
                .then(method_9244("player", StringArgumentType.word())
                        .then(method_9244("amount", FloatArgumentType.floatArg(0))
                                .executes(context -> damage(context, class_8111.GENERIC, null))
                                .then(method_9244("damageType", class_2232.method_9441())
                                        .executes(context -> damage(context, damageType(context), null))
                                        .then(method_9247("by").then(method_9244("entity", StringArgumentType.word())
                                                .executes(context -> damage(context, damageType(context), attacker(context)))))))));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, environment);
    }

    private static CommandSyntaxException error(String message) {
        return new CommandSyntaxException(new LiteralMessage(message), null, -1);
    }

    // The named player among those online, as the game's player argument finds it.
    private static class_3222 player(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_9211().method_3760().method_14566(StringArgumentType.getString(context, "player"));
        if (player == null) throw error("No player was found");
        return player;
    }

    private static class_1291 effect(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2960 id = class_2232.method_9443(context, "effect");
        class_1291 effect = class_7923.field_41174.method_10223(id);
        if (effect == null) throw error("Can't find element '" + id + "' of type 'minecraft:mob_effect'");
        return effect;
    }

    private static class_5321<class_8110> damageType(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2960 id = class_2232.method_9443(context, "damageType");
        for (class_5321<class_8110> type : class_8111.ALL) if (type.method_29177().equals(id)) return type;
        throw error("Can't find element '" + id + "' of type 'minecraft:damage_type'");
    }

    // The entity of that UUID in the player's world, as the game's entity argument finds it.
    private static class_1297 attacker(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_1297 entity = null;
        try {
            entity = player(context).method_51469().method_14190(UUID.fromString(StringArgumentType.getString(context, "entity")));
        } catch (IllegalArgumentException e) {
            // not a UUID: no entity
        }
        if (entity == null) throw error("No entity was found");
        return entity;
    }

    private static String name(class_1291 effect) {
        return class_2561.method_43471(effect.method_5567()).getString();
    }

    // /effect give: the effect is added as a status effect instance, so its onApplied runs.
    private static int giveEffect(CommandContext<class_2168> context, int seconds, int amplifier) throws CommandSyntaxException {
        class_3222 player = player(context);
        class_1291 effect = effect(context);
        if (!player.method_6092(new class_1293(effect, seconds * 20, amplifier)))
            throw error("Unable to apply this effect (target is either immune to effects, or has something stronger)");
        context.getSource().method_9226(() -> class_2561.method_43470("Applied effect " + name(effect) + " to "
                + player.method_5477().getString()), true);
        return 1;
    }

    // /effect clear: every effect, or the one named; each removal runs its onRemoved.
    private static int clearEffects(CommandContext<class_2168> context, boolean named) throws CommandSyntaxException {
        class_3222 player = player(context);
        if (named) {
            class_1291 effect = effect(context);
            if (!player.method_6016(effect)) throw error("Target doesn't have the requested effect");
            context.getSource().method_9226(() -> class_2561.method_43470("Removed effect " + name(effect) + " from "
                    + player.method_5477().getString()), true);
            return 1;
        }
        if (player.method_6026().isEmpty()) throw error("Target has no effects to remove");
        for (class_1293 effect : new ArrayList<>(player.method_6026())) player.method_6016(effect.method_5579());
        context.getSource().method_9226(() -> class_2561.method_43470("Removed every effect from " + player.method_5477().getString()), true);
        return 1;
    }

    // /damage: dealt through the living entity's damage method, by the attacker named after "by" (or none).
    private static int damage(CommandContext<class_2168> context, class_5321<class_8110> type, class_1297 attacker)
            throws CommandSyntaxException {
        class_3222 player = player(context);
        float amount = FloatArgumentType.getFloat(context, "amount");
        if (!player.method_5643(player.method_48923().create(type, attacker, attacker), amount))
            throw error("Target is invulnerable to the given damage type");
        context.getSource().method_9226(() -> class_2561.method_43470("Applied " + amount + " damage to " + player.method_5477().getString()), true);
        return 1;
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    // Runs a typed command (the leading "/" is optional); parse and syntax errors reach the source in red.
    public int method_44252(class_2168 source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    public enum class_5364 {
        field_25421
    }
}
