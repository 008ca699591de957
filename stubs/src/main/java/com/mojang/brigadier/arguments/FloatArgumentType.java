// Stand-in for Brigadier's FloatArgumentType: the float argument with a lower bound.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;

    private FloatArgumentType(float minimum) {
        this.minimum = minimum;
    }

    public static FloatArgumentType floatArg(float min) {
        return new FloatArgumentType(min);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        float result = reader.readFloat();
        // Unlike Brigadier, which caps floatArg(min) at Float.MAX_VALUE, this keeps an overflowing
        // read as Infinity.
        if (result < minimum) {
            reader.setCursor(start);
            throw new CommandSyntaxException(new LiteralMessage("Float must not be less than " + minimum + ", found " + result),
                    reader.getString(), start);
        }
        return result;
    }
}
