// Stand-in for Brigadier's ParseResults: how far a command line was parsed, with the arguments read and the errors met.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.Map;

public class ParseResults<S> {
    final S source;
    final String input;
    final CommandNode<S> node;
    final Map<String, Object> arguments;
    final int cursor;
    final Map<CommandNode<S>, CommandSyntaxException> exceptions;

    ParseResults(S source, String input, CommandNode<S> node, Map<String, Object> arguments, int cursor,
                 Map<CommandNode<S>, CommandSyntaxException> exceptions) {
        this.source = source;
        this.input = input;
        this.node = node;
        this.arguments = arguments;
        this.cursor = cursor;
        this.exceptions = exceptions;
    }
}
