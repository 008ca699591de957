// Stand-in for Brigadier's CommandDispatcher: registers command trees, parses and runs command lines, lists completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Walks the tree word by word; children whose requirement fails for source are skipped. */
    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new LinkedHashMap<>();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (true) {
            if (node != root) {
                if (!reader.canRead(2) || reader.peek() != ' ') break;
                reader.skip();
            }
            if (!reader.canRead()) break;
            int start = reader.getCursor();
            CommandNode<S> matched = null;
            // The first usable child that parses wins and the loop stops; Brigadier itself tries
            // every relevant child and keeps the best-ranked parse, so overlapping children can
            // resolve differently here.
            for (CommandNode<S> child : node.getRelevantNodes(reader)) {
                if (!child.canUse(source)) continue;
                reader.setCursor(start);
                try {
                    Object value = child.parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw new CommandSyntaxException(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"), input, reader.getCursor());
                    }
                    if (value != null) args.put(child.getName(), value);
                    matched = child;
                    break;
                } catch (CommandSyntaxException e) {
                    errors.put(child, e);
                }
            }
            if (matched == null) {
                reader.setCursor(start);
                break;
            }
            errors.clear();
            node = matched;
        }
        return new ParseResults<>(source, input, node, args, reader.getCursor(), errors);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.cursor < parse.input.length()) {
            if (parse.exceptions.size() == 1) throw parse.exceptions.values().iterator().next();
            throw new CommandSyntaxException(new LiteralMessage(parse.node == root
                    ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command"), parse.input, parse.cursor);
        }
        Command<S> command = parse.node.getCommand();
        if (command == null) {
            throw new CommandSyntaxException(new LiteralMessage("Unknown or incomplete command, see below for error"), parse.input, parse.cursor);
        }
        return command.run(new CommandContext<>(parse.source, parse.input, parse.arguments));
    }

    /** Completions for the last word of the parsed input, from the node reached by the words before it. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.input;
        int start = input.lastIndexOf(' ') + 1;
        CommandNode<S> node = root;
        Map<String, Object> args = Map.of();
        if (start > 0) {
            ParseResults<S> before = parse(input.substring(0, start - 1), parse.source);
            if (before.cursor < start - 1) return Suggestions.empty();
            node = before.node;
            args = before.arguments;
        }
        CommandContext<S> context = new CommandContext<>(parse.source, input, args);
        List<Suggestion> all = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(parse.source)) continue;
            try {
                all.addAll(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join().getList());
            } catch (CommandSyntaxException | RuntimeException e) {
                // a failing provider gives no suggestions, as in the game
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(all));
    }
}
