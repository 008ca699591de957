// Stand-in for Minecraft's CommandManager (class_2170): the command dispatcher, the built-in /reload, and running typed commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 environment) {
        dispatcher.register(method_9247("reload").requires(source -> source.method_9259(2)).executes(context -> {
            class_2168 source = context.getSource();
            source.method_9226(() -> class_2561.method_43470("Reloading!"), true);
            ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker()
                    .endDataPackReload(source.method_9211(), new class_6860() {}, true);
            return 0;
        }));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, environment);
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
