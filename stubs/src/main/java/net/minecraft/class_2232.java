// Stand-in for Minecraft's IdentifierArgumentType (class_2232): an argument read as a "namespace:path" id.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2232 implements ArgumentType<class_2960> {
    public static class_2232 method_9441() {
        return new class_2232();
    }

    public static class_2960 method_9443(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2960.class);
    }

    // Reads the characters an id may hold; an id the game would not take is refused.
    @Override
    public class_2960 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (reader.peek() >= 'a' && reader.peek() <= 'z' || reader.peek() >= '0' && reader.peek() <= '9'
                || "_-.:/".indexOf(reader.peek()) >= 0)) reader.skip();
        try {
            return new class_2960(reader.getString().substring(start, reader.getCursor()));
        } catch (IllegalArgumentException e) {
            reader.setCursor(start);
            throw new CommandSyntaxException(new LiteralMessage("Invalid ID"), reader.getString(), start);
        }
    }
}
